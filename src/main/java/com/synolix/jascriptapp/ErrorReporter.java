/*
 * Receives Rhino's parser errors and warnings for the editor text. Each offset-based report is
 * stored as a SearchMatch from offset to offset + length in the editor's errors or warnings map. A
 * span runnable is then posted with runOnUiThread to underline that range. Line-based reports are
 * ignored, and runtimeError returns null.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.ast.IdeErrorReporter;

class ErrorReporter implements IdeErrorReporter {
    private final CodeEditorPanel editor;
    ErrorReporter(CodeEditorPanel editor) {
        this.editor = editor;
    }

    /**
     * This static accessor is how ErrorSpanRunnable and WarningSpanRunnable reach the editor.
     */
    static CodeEditorPanel getEditor(ErrorReporter reporter) {
        return reporter.editor;
    }

    public void error(String description, String sourceName, int offset, int length) {
        // The key is the end offset, so a later report ending there replaces the earlier one.
        editor.errors.put(new Integer(offset + length), new SearchMatch(editor, description, offset, offset + length));
        // ErrorSpanRunnable takes length before offset, so the arguments follow its constructor's
        // order, not this method's.
        editor.edit.runOnUiThread(new ErrorSpanRunnable(this, length, offset));
    }

    public void error(String description, String sourceName, int line, String lineSource, int lineOffset) {

    }

    public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {

    }

    public void warning(String description, String sourceName, int offset, int length) {
        editor.warnings.put(new Integer(offset + length), new SearchMatch(editor, description, offset, offset + length));
        editor.edit.runOnUiThread(new WarningSpanRunnable(this, length, offset));
    }

    public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int lineOffset) {
        return null;
    }
}
