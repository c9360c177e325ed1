package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SyntaxHighlighterTest {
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

    /** Colour of the highlight span over offset i, or 0 when none. */
    private int colorAt(String text, String part) {
        int i = text.indexOf(part);
        HighlightSpan[] spans = editor.getText().getSpans(i, i + 1, HighlightSpan.class);
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void typingColoursJavaScriptOneSecondAfterTheLastEdit() {
        SyntaxHighlighter highlighter = new SyntaxHighlighter(editor, true);
        highlighter.setMode(0);
        String js = "var n = 42; // answer\nprint(\"hi\");";
        editor.setText(js);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, editor.getText().getSpans(0, js.length(), HighlightSpan.class).length);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertEquals(Color.parseColor("#5588aa"), colorAt(js, "var"));
        assertEquals(Color.parseColor("#a92279"), colorAt(js, "42"));
        assertEquals(Color.parseColor("#888888"), colorAt(js, "answer"));
        assertEquals(Color.parseColor("#876727"), colorAt(js, "print"));
        assertEquals(Color.parseColor("#ee7777"), colorAt(js, "hi"));
        assertEquals(0, colorAt(js, ";"));
    }

    @Test
    public void htmlTagsKeepTheirColourUnlessSwitchedOff() {
        SyntaxHighlighter highlighter = new SyntaxHighlighter(editor, false);
        String html = "<p>Hello</p>\n<!-- note -->";
        editor.setText(html);
        highlighter.useAlternateRules();
        highlighter.highlightRange(0, html.length());
        assertEquals(Color.parseColor("#4499aa"), colorAt(html, "<p"));
        assertEquals(Color.parseColor("#4499aa"), colorAt(html, "</p>"));
        assertEquals(0, colorAt(html, "Hello"));
        assertEquals(Color.parseColor("#888888"), colorAt(html, "note"));

        highlighter.disableHtmlTags();
        highlighter.highlightRange(0, html.length());
        assertEquals(0, colorAt(html, "<p"));
    }

    @Test
    public void alternateRulesListBrowserFunctionsAndDropObjects() {
        SyntaxHighlighter highlighter = new SyntaxHighlighter(editor, false);
        String js = "console.log(new Date(), importClass, ctx);";
        editor.setText(js);
        highlighter.highlightRange(0, js.length());
        assertEquals(Color.parseColor("#33aa55"), colorAt(js, "Date"));
        assertEquals(Color.parseColor("#876727"), colorAt(js, "importClass"));
        assertEquals(Color.parseColor("#33aa99"), colorAt(js, "ctx"));
        assertEquals(0, colorAt(js, "console"));

        highlighter.useAlternateRules();
        highlighter.highlightRange(0, js.length());
        assertEquals(Color.parseColor("#876727"), colorAt(js, "console"));
        assertEquals(0, colorAt(js, "Date"));
        assertEquals(0, colorAt(js, "importClass"));
        assertEquals(0, colorAt(js, "ctx"));
    }

    @Test
    public void themeColoursChangeEnableOrSwitchOffRules() {
        SyntaxHighlighter highlighter = new SyntaxHighlighter(editor, false);
        String js = "var a = 1 + 2;";
        editor.setText(js);
        highlighter.highlightRange(0, js.length());
        assertEquals(0, colorAt(js, "+"));

        Map theme = new HashMap();
        theme.put("keywords", "#ff0000");
        theme.put("numbers", "inherit");
        theme.put("symbols", "#00ff00");
        highlighter.applyColors(theme);
        highlighter.highlightRange(0, js.length());
        assertEquals(Color.RED, colorAt(js, "var"));
        assertEquals(0, colorAt(js, "1"));
        assertEquals(Color.GREEN, colorAt(js, "+"));
    }

    @Test
    public void visibleModeColoursOnlyTheLinesOnScreen() {
        SyntaxHighlighter highlighter = new SyntaxHighlighter(editor, true);
        highlighter.setMode(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 300; i++) sb.append("var v").append(i).append(";\n");
        editor.setText(sb);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Editable text = editor.getText();
        assertTrue(text.getSpans(0, 5, HighlightSpan.class).length > 0);
        assertEquals(0, text.getSpans(text.length() - 5, text.length(), HighlightSpan.class).length);
    }
}
