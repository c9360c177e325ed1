/*
 * A LinearLayout that wraps an EditText in a vertical ScrollView nested inside a
 * HorizontalScrollView and paints a line-number gutter, optional zebra stripes and highlighted
 * line bands behind the text in onDraw. init builds that view tree, and collapseToScroll and
 * expandHorizontal switch between the nested tree and a vertical-only tree, tracked by scrollMode.
 * The highlight methods fill highlightedLines with 1-based logical line numbers and invalidate,
 * and onDraw reads that list. onDraw also recomputes gutterWidth and the left padding at the end
 * of each pass, so the gutter positions it draws with come from the previous pass (0 on the first
 * one).
 */
package com.synolix.jascriptapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.synolix.jascriptapp.utils.JASAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class NumEditText extends LinearLayout
{
    private int numColor = 0xFFFFFFFF;
    private float numTextSize = 20;
    private int digitCount = 2;
    private Paint numPaint, highlightPaint, extraPaint, linePaint, zebraPaint;
    private Paint.Style numPaintStyle = Paint.Style.FILL;
    private Context context;
    private Rect bounds;
    private boolean lineNumbersHidden = false;
    private boolean zebraEnabled, scrollMode;
    private int startingPosition = 0;
    private int highlightedLine = -1;
    private int gutterWidth = 0;
    private int lineOffset = 3;
    private HorizontalScrollView horizontalScroll;
    private ScrollView scrollView;
    /**
     * Holds Integer logical line numbers, 1-based as shown in the gutter; all entries share
     * highlightPaint's single colour.
     */
    private List highlightedLines = new ArrayList();
    int minLine, maxLine, extraOffset=0;
    EditText editor;
    private int padding = 5;

    public NumEditText(Context mContext)
    {
        super(mContext);
        init(mContext);
    }

    public NumEditText(Context mContext, AttributeSet mAttributeSet)
    {
        super(mContext, mAttributeSet);
        init(mContext);
    }

	/**
	 * Returns the index just past the bracket that closes the one at startVal; the char at
	 * startVal itself is never counted, only chars from startVal+1 on. For "(a)" with startVal 0:
	 * index 1 'a' changes nothing, index 2 ')' drops counter to -1, so it returns 3. Returns 0
	 * when no match is found before the end.
	 */
	final int findClosingForward(String programString, char opening, char closing, int startVal)
    {
        int counter = 0;
        for (int i = startVal; i < programString.length()-1; i++)
        {
            if (programString.charAt(i + 1) == opening)
                counter++;
            if (programString.charAt(i + 1) == closing)
                counter--;
            if (counter == -1)
            {
                return i+2;
            }
        }
        return 0;
    }

    /**
     * Walks left from startVal, testing the char before each position, and returns the index of
     * the unmatched opening bracket. For "(a)" with startVal 2: index 1 'a' is skipped, index 0
     * '(' drops counter to -1, so it returns 0. Also returns 0 when nothing matches.
     */
    final int findOpeningBackward(String programString, char opening, char closing, int startVal)
    {
        int counter = 0;
        for (int i = startVal; i > 0; i--)
        {
            if (programString.charAt(i - 1) == opening)
                counter--;
            if (programString.charAt(i-1) == closing)
                counter++;
            if (counter == -1)
            {
                return i-1;
            }
        }
        return 0;
    }

    private void init(Context mContext)
    {
        this.context=mContext;
        // ViewGroups skip onDraw by default; without this the gutter would never be painted.
        this.setWillNotDraw(false);
        bounds = new Rect();
        // Create the paint for the line numbers - use anti-aliasing so it looks nice
        numPaint = new Paint();
        numPaint.setAntiAlias(true);
        highlightPaint = new Paint();
        extraPaint = new Paint();
        linePaint = new Paint();
        zebraPaint = new Paint();
        zebraPaint.setColor(Color.parseColor("#05000000"));
        zebraPaint.setStrokeWidth(2);
        numPaint.setStyle(numPaintStyle);
        numPaint.setColor(numColor);
        if (numTextSize == 0)
        {
            numTextSize = editor.getTextSize();
        }
        numPaint.setTextSize(numTextSize);
        highlightPaint.setTextSize(numTextSize);
        // The scroll containers and the editor all use -1 (MATCH_PARENT) with fill-viewport so the
        // editor stretches to at least the visible area in both directions.
        horizontalScroll = new HorizontalScrollView(context);
        horizontalScroll.setFillViewport(true);
        horizontalScroll.setLayoutParams(new LayoutParams(-1, -1));
        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(-1, -1));
        scrollView.setFillViewport(true);
        editor = new EditText(context);
        editor.setLayoutParams(new LayoutParams(-1, -1));
        editor.setGravity(Gravity.TOP);
        // Multi-line IME input; the visible-password variation is the usual way to stop the
        // keyboard from autocorrecting code.
        editor.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editor.setSingleLine(false);
        editor.setLineSpacing(0, 1);
        scrollView.addView(editor);
        setPadding(3,0,3,0);
        horizontalScroll.addView(scrollView);
        addView(horizontalScroll);
    }

    /**
     * Drops horizontal scrolling: scrollView must first be detached from horizontalScroll, because
     * a view can only have one parent before it is added directly here.
     */
    public void collapseToScroll()
    {
        if(!scrollMode)
        {
            getHorizontalScrollView().removeAllViews();
            removeAllViews();
            addView(getScrollView());
            scrollMode = true;
        }
    }

    /**
     * Clears the current highlights, then hands a snapshot of the text and cursor position to a
     * JASAsyncTask, with maxLine and minLine as its parameters; the bracket search and the repaint
     * run through the NumEditTextBackgroundTask and NumEditTextPostTask objects.
     */
    public void matchBracketsAsync(char begin, char end, int color)
    {
        highlightedLines.clear();
        String s = editor.getText().toString();
        int start = editor.getSelectionStart();
        JASAsyncTask matchTask = new JASAsyncTask();
        matchTask.doInBackground(new NumEditTextBackgroundTask(this, s,begin,end,start));
        matchTask.onPostExecute(new NumEditTextPostTask(this, color));
        matchTask.execute(new Integer(maxLine), new Integer(minLine));
    }

    /**
     * Sets a single highlight and records it in highlightedLine so a later addHighlightedLine call
     * knows to discard it.
     */
    public void highlightLine(int line, int color)
    {
        highlightedLines.clear();
        highlightedLine = line;
        highlightedLines.add(new Integer(line));
        highlightPaint.setColor(color);
        invalidate();
    }

    /**
     * Passing true for clearHighlights keeps the lines already added and appends this one; false
     * replaces them. Any single highlight set through highlightLine is always dropped first. The
     * colour applies to every highlighted line.
     */
    public void addHighlightedLine(int line, int color, boolean clearHighlights)
    {
        if(highlightedLine != -1)
        {
            highlightedLine = -1;
            highlightedLines.clear();
        }
        if(!clearHighlights)
            highlightedLines.clear();
        highlightedLines.add(new Integer(line));
        highlightPaint.setColor(color);
        invalidate();
    }

    public void setZebraEnabled(boolean enabled)
    {
        zebraEnabled = enabled;
    }

    /**
     * Re-adds scrollView to the horizontal wrapper only if it is empty, so it is never added
     * twice.
     */
    public void expandHorizontal()
    {
        if(scrollMode)
        {
            removeAllViews();
            if(getHorizontalScrollView().getChildCount()==0)
                getHorizontalScrollView().addView(getScrollView());
            addView(getHorizontalScrollView());
            scrollMode = false;
        }
    }

    public void setZebraStrokeStyle(boolean b)
    {
        zebraPaint.setStyle(b ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public void clearHighlightedLines()
    {
        highlightedLines.clear();
        invalidate();
    }

    public void setLineNumbersHidden(boolean v)
    {
        lineNumbersHidden = v;
    }

    public EditText getEditor()
    {
        return editor;
    }

    public Paint getHighlightPaint()
    {
        return highlightPaint;
    }

    public HorizontalScrollView getHorizontalScrollView()
    {
        return horizontalScroll;
    }

    public int getLineOffset()
    {
        return lineOffset;
    }

    public Paint getLinePaint()
    {
        return linePaint;
    }

    public int getNumColor()
    {
        return numColor;
    }

    public Paint getNumPaint()
    {
        return numPaint;
    }

    public float getNumTextSize()
    {
        return numTextSize;
    }

    public ScrollView getScrollView()
    {
        return scrollView;
    }

    public String getText()
    {
        return editor.getText().toString();
    }

    public Paint getZebraLinesPaint()
    {
        return zebraPaint;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Line numbers and the highlight bands in this branch are drawn only while line numbers
        // are shown.
        if(!lineNumbersHidden)
        {
            // curnum counts logical lines (split by '\n') from startingPosition, while i walks the
            // layout's visual lines, which include wrapped continuations; cury is the baseline of
            // visual line i.
            int curnum = startingPosition;
            int cury = editor.getBaseline();
            int lineCount = editor.getLineCount();
            for (int i = 0; i < lineCount; i++)
            {
                // Stripes fall on even visual lines, so a wrapped line can be striped on one row
                // and not the next.
                if (zebraEnabled && i % 2 == 0)
                {
                    canvas.drawRect(-3, cury - editor.getLineHeight(), editor.getLayout().getWidth() + gutterWidth + padding + 6, cury, zebraPaint);
                }
                if (i == 0)
                {
                    if (highlightedLines.contains(new Integer(curnum + 1)))
                    {
                        canvas.drawRect(gutterWidth + padding, cury - editor.getLineHeight() + editor.getLineHeight() / 4,
                                editor.getLayout().getWidth() + gutterWidth + padding, cury + editor.getLineHeight() / 4, highlightPaint);
                    }
                    canvas.drawText(" " + (curnum + 1), 0 + padding, cury, numPaint);
                    canvas.drawLine(gutterWidth - lineOffset + padding, cury - editor.getLineHeight(), gutterWidth - lineOffset + padding, cury, linePaint);
                    curnum++;
                    cury += editor.getLineHeight() + editor.getLineSpacingExtra();

                }
                else
                {
                    if (editor.getText().charAt(editor.getLayout().getLineStart(i) - 1) == '\n')
                    {
                        // Draw line number on this line, as it's a new line. If you check for word-wrapping,
                        // this code is only run when it's a new line, not wrapped line
                        if (highlightedLines.contains(new Integer(curnum + 1)))
                        {
                            canvas.drawRect(gutterWidth + padding, cury - editor.getLineHeight() + editor.getLineHeight() / 4,
                                    editor.getLayout().getWidth() + padding + gutterWidth, cury + editor.getLineHeight() / 4, highlightPaint);
                        }
                        canvas.drawText(" " + (curnum + 1), 0 + padding, cury, numPaint);
                        canvas.drawLine(gutterWidth - lineOffset + padding, cury - editor.getLineHeight(), gutterWidth - lineOffset + padding, cury, linePaint);
                        curnum++;
                        cury += editor.getLineHeight() + editor.getLineSpacingExtra();
                    }
                    else
                    {
                        // A wrapped continuation: curnum was already advanced for its logical
                        // line, so comparing curnum, not curnum + 1, keeps the whole logical line
                        // highlighted.
                        if (highlightedLines.contains(new Integer(curnum)))
                        {
                            canvas.drawRect(gutterWidth + padding, cury - editor.getLineHeight() + editor.getLineHeight() / 4,
                                    editor.getLayout().getWidth() + gutterWidth + padding, cury + editor.getLineHeight() / 4, highlightPaint);
                        }
                        canvas.drawLine(gutterWidth - lineOffset + padding, cury - editor.getLineHeight(), gutterWidth - lineOffset + padding, cury, linePaint);
                        cury += editor.getLineHeight() + editor.getLineSpacingExtra();
                    }
                }
            }
            int newDigitCount = String.valueOf(editor.getLineCount()).length();
            if (digitCount != newDigitCount)
                digitCount = newDigitCount;
            // Width grows by half the text size per digit. With 120 lines and size 20: 3 * 20 / 2
            // = 30 plus 36 gives 66, and the left padding becomes 71.
            gutterWidth = newDigitCount * (int) getNumTextSize() / 2 + (int) (getNumTextSize() * 1.8);
            setPadding(gutterWidth + padding, 0, 3, 0);
        }
        else
            setPadding(padding + 3, 0, 3, 0);
    }

    /**
     * Takes effect on the next draw; like the other setters it does not call invalidate.
     */
    public void setLineOffset(int u)
    {
        this.lineOffset = u;
    }

    public void setNumColor(int newColor)
    {
        this.numColor = newColor;
        numPaint.setColor(newColor);
    }

    public void setNumPaintStyle(Paint.Style newStyle)
    {
        this.numPaintStyle = newStyle;
        numPaint.setStyle(newStyle);
    }

    public void setNumTextSize(float s)
    {
        this.numTextSize = s;
        numPaint.setTextSize(s);
    }

    public void setStartingPosition(int startingPosition)
    {
        this.startingPosition = startingPosition;
    }
}
