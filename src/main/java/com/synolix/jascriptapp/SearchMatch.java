/*
 * Holds one search match: its text and its start and end offsets, together with the panel it
 * belongs to.
 */
package com.synolix.jascriptapp;

class SearchMatch {
    private final CodeEditorPanel owner;
    String text;
    int start;
    int end;

    public SearchMatch(CodeEditorPanel owner, String text, int start, int end) {
        this.owner = owner;
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
