package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.synolix.jascriptapp.utils.UndoRedo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EditorTypingTest {
    private NumEditText numEditor;
    private EditText editor;

    @Before
    public void setUp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.edit_text);
        numEditor = host.findViewById(R.id.NumText);
        editor = numEditor.getEditor();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void type(String s) {
        editor.getText().insert(editor.getSelectionStart(), s);
        ShadowLooper.idleMainLooper();
    }

    private List highlightedLines() throws Exception {
        Field f = NumEditText.class.getDeclaredField("highlightedLines");
        f.setAccessible(true);
        return (List) f.get(numEditor);
    }

    @Test
    public void blockHighlightMarksTheLinesOfTheEnclosingBraces() throws Exception {
        String code = "function f() {\n   var a;\n   if (a) {\n      b();\n   }\n}\n";
        editor.setText(code);
        editor.setSelection(code.indexOf("b()"));
        numEditor.matchBracketsAsync('{', '}', Color.BLUE);
        ShadowLooper.idleMainLooper();
        assertEquals(code.indexOf("{\n      b"), numEditor.minLine);
        assertEquals(Arrays.asList(3, 4, 5), highlightedLines());

        editor.setSelection(code.indexOf("var"));
        numEditor.matchBracketsAsync('{', '}', Color.BLUE);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), highlightedLines());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blockHighlightCountsWrappedLinesOnce() throws Exception {
        numEditor.collapseToScroll();
        char[] longLine = new char[2000];
        Arrays.fill(longLine, 'x');
        String code = "// " + new String(longLine) + "\nif (a) {\n   b();\n}\n";
        editor.setText(code);
        ShadowLooper.idleMainLooper();
        editor.setSelection(code.indexOf("b()"));
        numEditor.matchBracketsAsync('{', '}', Color.BLUE);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(2, 3, 4), highlightedLines());
    }

    @Test
    public void enterCopiesTheIndentAndIndentsAfterABrace() {
        editor.addTextChangedListener(new LastLengthWatcher(editor));
        type("   var a;");
        type("\n");
        assertEquals("   var a;\n   ", editor.getText().toString());
        type("if (a) {");
        type("\n");
        assertEquals("   var a;\n   if (a) {\n      ", editor.getText().toString());
        assertEquals(editor.length(), editor.getSelectionStart());
    }

    @Test
    public void undoAndRedoStepThroughEditsIncludingTheAutoIndent() {
        UndoRedo undoRedo = new UndoRedo(editor);
        editor.addTextChangedListener(new LastLengthWatcher(editor));
        type("if (a) {");
        type("\n");
        type("b");
        assertEquals("if (a) {\n   b", editor.getText().toString());

        undoRedo.undo();
        assertEquals("if (a) {\n   ", editor.getText().toString());
        undoRedo.undo();
        assertEquals("if (a) {\n", editor.getText().toString());
        undoRedo.undo();
        assertEquals("if (a) {", editor.getText().toString());
        assertEquals(8, editor.getSelectionStart());
        undoRedo.redo();
        undoRedo.redo();
        assertEquals("if (a) {\n   ", editor.getText().toString());

        type("c");
        undoRedo.redo();
        assertEquals("if (a) {\n   c", editor.getText().toString());
        undoRedo.undo();
        assertEquals("if (a) {\n   ", editor.getText().toString());
    }
}
