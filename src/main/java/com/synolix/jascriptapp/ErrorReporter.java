package com.synolix.jascriptapp;

import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.ast.IdeErrorReporter;

/**
 * Records offset-based parser reports into the editor's maps and posts a span to the UI thread.
 */
class ErrorReporter implements IdeErrorReporter {
    private final CodeEditorPanel editor;
    ErrorReporter(CodeEditorPanel editor) {
        this.editor = editor;
    }

    static CodeEditorPanel getEditor(ErrorReporter reporter) {
        return reporter.editor;
    }

    public void error(String description, String s, int i, int i1) {
        // i is the offset and i1 the length; the key is the end offset, so a later report ending
        // there replaces the earlier one.
        editor.errors.put(new Integer(i + i1), new SearchMatch(editor, description, i, i + i1));
        // Arguments go in (length, start) order to match the runnable's constructor.
        editor.edit.runOnUiThread(new ErrorSpanRunnable(this, i1, i));
    }

    /**
     * Line-based reports are not recorded.
     */
    public void error(String description, String sourceName, int line, String lineSource, int lineOffset) {

    }

    public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {

    }

    public void warning(String description, String s, int i, int i1) {
        editor.warnings.put(new Integer(i + i1), new SearchMatch(editor, description, i, i + i1));
        editor.edit.runOnUiThread(new WarningSpanRunnable(this, i1, i));
    }

    public EvaluatorException runtimeError(String s, String s1, int i, String s2, int i1) {
        return (EvaluatorException) null;
    }
}
