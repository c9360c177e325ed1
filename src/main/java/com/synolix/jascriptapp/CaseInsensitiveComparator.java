/*
 * Orders strings alphabetically, ignoring case, as a raw Comparator; any element that is not a
 * String fails the cast in compare.
 */
package com.synolix.jascriptapp;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator {
    private final CodeEditorPanel editor;

    CaseInsensitiveComparator(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public int compareIgnoreCase(String s1, String s2) {
        return (s1.compareToIgnoreCase(s2));
    }

    public int compare(Object a, Object b) {
        return compareIgnoreCase((String) a, (String) b);
    }
}
