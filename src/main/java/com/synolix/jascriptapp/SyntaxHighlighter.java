package com.synolix.jascriptapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.synolix.jascriptapp.utils.JASAsyncTask;
import com.synolix.jascriptapp.utils.JASHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is in charge of finding and highlighting (as well as all other
 * matters relating to colour) regular expression based syntax text highlighting
 * within our <code>EditText</code>. You can disable the automatic highlighting
 * of sections as the user is modifying using <code>disable()</code>, or use
 * <code>setMode(1)</code> to only highlight the visible part of the text.
 */
public final class SyntaxHighlighter {

	/** The rules by which syntax highlighting will take place. */
	private HighlightRule[] rules;
	
	/** How long after the user has stopped typing will highlighting commence? */
	int delayMillis;
	
	/** the <code>EditText</code> to be affected by the highlighting. */
	EditText editor;
	
	/** List of regular expression matches found by our expression objects. */
	List matches;
	
	/** An asynchronous task that finds the highlighting matches. */
	private JASAsyncTask task;
	
	/** Array of character spans which we'll add to the edtior for styling. */
	private CharacterStyle[] spans;
	
	/** The current highlighting mode i.e., whole text or visible range. */
	int mode;
	
	/**
	 * Whether or not we're currently hightlighting i.e., on the fly as the user
	 * is typing etc.
	 */
	boolean enabled;

	/** The message handler responsible for handling highlighting input. */
	JASHandler handler;
	
	/**
	 * Remove all spans of a certain <code>CharacterStyle</code> class type
	 * 
	 * @param text
	 *            The <code>Editable</code> object to which the styling has been
	 *            applied.
	 * @param kind
	 *            The <code>CharacterStyle</code> subclass representing the span
	 *            type to remove.
	 */
	final void removeSpansOfType(Editable text, Class kind) {
		// getSpans over the whole text returns every span of this kind, and the result is kept in
		// the spans field, so each call overwrites the last.
		spans = (CharacterStyle[]) text.getSpans(0, text.length(), kind);
		for (CharacterStyle span : spans) {
			text.removeSpan(span);
		}
	}

	/**
	 * Remove a character span in a given text range matching
	 * <code>CharacterStyle</code> subclass.
	 * 
	 * @param text
	 *            The <code>Editable</code> object to which the styling has been
	 *            applied.
	 * @param kind
	 *            The <code>CharacterStyle</code> subclass representing the span
	 *            type to remove.
	 */
	final void removeSpansInRange(Editable text, int start, int end, Class kind) {
		// Spans that merely overlap start..end are returned as well, so a new match clears any
		// older highlight sharing part of its range.
		spans = (CharacterStyle[]) text.getSpans(start, end, kind);
		for (CharacterStyle span : spans) {
			text.removeSpan(span);
		}
	}

	/**
	 * Set up our helper objects and initialise important variables.
	 * 
	 * @param editText
	 *            The editor <code>EditText</code> to which we will be
	 *            highlighting.
	 * @param enabled
	 *            Whether highlighting on the fly will commence as the user is
	 *            typing.
	 */
	public SyntaxHighlighter(EditText editText, boolean enabled) {
		this.enabled = enabled;

		// Timeout before re-highlighting EditText.
		delayMillis = 1000;

		// The EditText to which we'll be highlighting.
		this.editor = editText;

		// Rules are built before the text watcher is attached, so any highlighting it schedules
		// finds them in place.
		createRules();
		handler = new JASHandler();

		handler.handleMessage(new HighlightMessageHandler(this));

		// Each edit restarts the delayMillis timer instead of highlighting at once.
		this.editor.addTextChangedListener(new HighlightChangeWatcher(this));
	}

	/**
	 * Find and return all highlighting patterns matches within the specified
	 * text.
	 * 
	 * @param text
	 *            The text for which we'll return all regular expression syntax
	 *            patterns.
	 * @return list representing all the matches found within the text.
	 */
	public List findMatches(CharSequence text) {
		// Our actual found matches we'll return.
		List matches = new ArrayList();

		// And for each of the rules.
		HighlightRule[] things = rules;
		// Rules run in array order and every match is kept, so when matches overlap, later rules
		// come later in the list and overwrite earlier spans when applied.
		for(int idx = 0; idx < things.length; ++idx) {
			HighlightRule info = things[idx];
			// If this rule is disabled we won't consider it.
			if (info.disabled)
				continue;

			// Grab matches from rule.
			Matcher parser = info.pattern.matcher(text);
				// While patterns found using this rule add them.
			while (parser.find()) {
				// Objects rule requires correcting of indices.
				if (info.name.equals("objects")) {
					// Group 1 is the leading space, '(', ',' or '[' and is not coloured. For
					// "(Foo" at offset 10, only "Foo" at 11..14 is highlighted.
					matches.add(new HighlightMatch(this, info.name,
							parser.start(2), parser.end(2), info.color));
				} else {
					matches.add(new HighlightMatch(this, info.name,
							parser.start(), parser.end(), info.color));
				}
			}
		}

		// Empty when every rule is disabled or nothing matches.
		return matches;
	}

	/**
	 * Enable highlighting on the fly i.e., as the user is typing.
	 */
	public void enable() {
		this.enabled = true;
	}

	/**
	 * Set the mode of highlighting i.e., whole text, visible or none.
	 * 
	 * @param mode
	 *            Highlighting mode 0 - whole text; mode - 1 visible; and
	 *            anything else for none.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Highlight all text within a given range.
	 * 
	 * @param start
	 *            Range start offset.
	 * @param end
	 *            Range end offset.
	 */
	public void highlightRange(int start, int end) {
		// First we'll grab the current text from the editor.
		Editable textEditable = editor.getText();

		String text = textEditable.toString();

		// Avoid exception by exceeding EditText bounds.
		int textLength = text.length();

		// Offsets are clamped to the text, since a visible range can reach past it while the
		// layout catches up.
		if (start < 0) {
			start = 0;
		}

		if (end > textLength) {
			end = textLength;
		}

		// Matching runs on the substring, so every matcher offset is relative and must be shifted
		// by start. With start 120 and a match at 5..9, the span is 125..129.
		String subText = text.substring(start, end);

		// Clear our any previous highlighted areas.
		removeSpansOfType(textEditable, HighlightSpan.class);

		// Same logic as findMatches().
		HighlightRule[] itemsArray = rules;
		// Spans were just cleared over the whole text, so after this call only matches inside
		// start..end stay coloured.
		for(int i=0; i < itemsArray.length; ++i) {
			HighlightRule info = itemsArray[i];
			if (info.disabled)
				continue;

			Matcher parser = info.pattern.matcher(subText);

			while (parser.find()) {
				if (info.name.equals("objects")) {
					int startL = start + parser.start(2);
					int endL = start + parser.end(2);
					removeSpansInRange(textEditable, startL, endL,
							HighlightSpan.class);
					textEditable
							.setSpan(new HighlightSpan(this, info.color), start
									+ parser.start(2), start + parser.end(2),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Skips the whole-match span below, so an objects match gets only its group 2
					// span.
					continue;
				}

				int startL = start + parser.start();
				int endL = start + parser.end();
				removeSpansInRange(textEditable, startL, endL, HighlightSpan.class);
				textEditable.setSpan(new HighlightSpan(this, info.color), start
						+ parser.start(), start + parser.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
		}
	}

	/**
	 * Set the colours for the rules represented in the map.
	 * 
	 * @param rulesLoad
	 *            Rules hash where the key is the rule, and value the colour.
	 */
	public void applyColors(Map rulesLoad) {
		// Only rules named as keys change; the rest keep their colour and disabled state. Values
		// must be Strings: a null value throws, and Color.parseColor throws
		// IllegalArgumentException on an unknown colour.
		HighlightRule[] ruleList = rules;

		for (int i = 0; i < ruleList.length; ++i) {
			if (rulesLoad.containsKey(ruleList[i].name)) {
				String color = (String) rulesLoad.get(ruleList[i].name);

				// A colour of inherit will disabled highlighting for that rule.
				if (color.equals("inherit")) {
					// A disabled rule is skipped by both findMatches and highlightRange but keeps
					// its old colour.
					ruleList[i].disabled = true;
				} else {
					// Otherwise apply the specified colour.
					ruleList[i].disabled = false;
					ruleList[i].color = Color.parseColor(color);
				}
			}
		}
	}

	/**
	 * Disable highlighting as the user types, but keep rules.
	 */
	public void disable() {
		this.enabled = false;
	}

	/**
	 * Create our initial highlighting rules that are loaded via settings.
	 */
	public void createRules() {
		HighlightRule keywords = null;
		HighlightRule numbers = null;
		HighlightRule objects = null;
		HighlightRule objects2 = null;
		HighlightRule functions = null;
		HighlightRule multilineComments = null;
		HighlightRule htmlTags = null;
		HighlightRule doubleQuotes = null;
		HighlightRule singleQuotes = null;
		HighlightRule symbols = null;
		keywords = new HighlightRule(this, "keywords", Pattern.compile("\\b("
				+ "var|try|null|undefined|case|if|else|return|switch|new|throw|catch|finally|function|this"
				+ "|for|in|break|continue|void|let|const|class|do|while|with"
				+ "|default|instanceof|delete|typeof"
				+ "|true|false|NaN|yield|debugger)\\b"),
				Color.parseColor("#5588aa"));
		numbers = new HighlightRule(this, "numbers", Pattern
				.compile("(\\b(\\d*[.]?\\d+)\\b)"), Color.parseColor("#a92279"));
		// A preceding space, '(', ',' or '[' is required, so a capitalised name at the very start
		// of the text is not matched.
		objects = new HighlightRule(this, "objects",
				Pattern.compile("([\\s(,\\[])([A-Z][\\w\\d]*)"), Color
						.parseColor("#33aa55"));

		objects2 = new HighlightRule(this, "objects2", Pattern
				.compile("\\b(ctx|pkg|this)\\b"), Color.parseColor("#33aa99"));
		functions = new HighlightRule(
				this,
				"functions",
				Pattern.compile("\\b("
						+ "decodeURI|decodeURIComponent|encodeURI|encodeURIComponent|escape|eval|isFinite|isNaN|isXMLName|parseFloat"
						+ "|parseInt|unescape|uneval|alert|print|importClass"
						+ "|importPackage|popup|saveText|prompt|confirm|loadText|select"
						+ "|setInterval|setTimeout|choose|range|load"
						+ "|bTask|bThread|jsArray|multichoice|runOnUIThread|bUIThread)\\b"),
				Color.parseColor("#876727"));

		multilineComments = new HighlightRule(this, "comments", Pattern
				.compile("((?<!\\:)//.*?$)|(/\\*.*?\\*/)|((<!--).*?(-->))", 40),
				Color.parseColor("#888888"));
		htmlTags = new HighlightRule(this, "htmltags",
				Pattern.compile("(\\<.*?\\>)"), Color.parseColor("#4499aa"));
		// The lookbehind ends the string at the first quote not preceded by a backslash, so an
		// escaped quote does not close it.
		doubleQuotes = new HighlightRule(this, "strings", Pattern
				.compile("(\".*?(?<!\\\\)\")"), Color.parseColor("#ee7777"));

		singleQuotes = new HighlightRule(this, "strings2", Pattern
				.compile("('.*?(?<!\\\\)')"), Color.parseColor("#ee7777"));

		symbols = new HighlightRule(this, "symbols", Pattern
				.compile("([^\\w\\d\\s_\\$\"]+)"), Color.parseColor("#78aa44"),
				true);

		// Order matters: comments come last so they recolour anything inside them, and strings
		// come after symbols. useAlternateRules and disableHtmlTags address slots 2 to 5 by
		// position, so reordering breaks them.
		rules = (new HighlightRule[] { keywords, numbers, objects, objects2,
				functions, htmlTags, symbols, singleQuotes, doubleQuotes,
				multilineComments });
	}

	/**
	 * Asynchronously re-run the highlighting process and refresh view.
	 */
	public void highlightAsync() {
		// Grab the current text.
		String text = this.editor.getText().toString();

		// The text is copied into a String first, so background matching works on a snapshot and
		// not on the live Editable.
		task = new JASAsyncTask();

		// Time to find the matches!
		task.doInBackground(new HighlightTask(this, text));
		task.onPostExecute(new HighlightPostExecute(this));
		task.execute();

		task = null;
	}

	/**
	 * Remove all highlighting.
	 */
	public void clearHighlights() {
		Editable textEditable = editor.getText();

		removeSpansOfType(textEditable, HighlightSpan.class);
	}

	/**
	 * Switch out the functions rule for another function list and disable the
	 * object rules.
	 */
	public void useAlternateRules() {
		// Depends on createRules order: slots 2 and 3 are the object rules, and slot 4 is
		// functions.
		HighlightRule functions = new HighlightRule(
				this,
				"functions",
				Pattern.compile("\\b("
						+ "decodeURI|decodeURIComponent|encodeURI|encodeURIComponent|escape|eval|isFinite|isNaN|"
						+ "parseFloat|parseInt|unescape|uneval|alert|console|"
						+ "prompt|confirm)\\b"), Color.parseColor("#876727"));

		if (rules != null) {

			rules[2].disabled = true;
			rules[3].disabled = true;

			rules[4] = functions;
		}
	}

	/**
	 * Disable all html tag highlighting.
	 */
	public void disableHtmlTags() {
		if (rules != null) {
			// Slot 5 is the htmltags rule from createRules.
			rules[5].disabled = true;
		}
	}

	/**
	 * Return the first visible cursor offset position on the screen.
	 * 
	 * @return the cursor position of the first visible text.
	 */
	public int getFirstVisibleOffset() {
		// The ScrollView must be the editor's third or fourth ancestor; any other layout throws
		// ClassCastException.
		View view = (View) editor.getParent().getParent().getParent();

		ScrollView scrollView;

		if (view instanceof ScrollView) {
			scrollView = (ScrollView) view;
		} else {
			scrollView = (ScrollView) view.getParent();
		}

		// Get how many pixels the user has scrolled to.
		int scrollRange = scrollView.getScrollY();

		int firstLine = (int) Math.floor(scrollRange / editor.getLineHeight());

		if (firstLine < 0)
			firstLine = 0;

		if (editor.getLayout() != null) {
			// Start one line above the first visible line.
			return editor.getLayout().getLineStart(firstLine - (firstLine > 0 ? 1 : 0));
		}
		// Before layout exists there is no line information, so 0 is returned.
		return 0;
	}

	/**
	 * Get the last visible cursor offset position on the screen.
	 * 
	 * @return the last visible text cursor position on the screen.
	 */
	public int getLastVisibleOffset() {
		View view = (View) editor.getParent().getParent().getParent();
		ScrollView scrollView;

		if (view instanceof ScrollView) {
			scrollView = (ScrollView) view;
		} else {
			scrollView = (ScrollView) view.getParent();
		}

		// Get how many pixels the user has scrolled to.
		int scrollRange = scrollView.getScrollY();
		int displayHeight = scrollView.getHeight();

		// The line height i.e., the height of a single line.
		int lineHeight = editor.getLineHeight();
		// How many lines the EditText has.
		int editorHeight = editor.getLineCount();

		// The first line visible within the screen's EditText window.
		int firstLine = (int) Math.floor(scrollRange / lineHeight);

		if (firstLine < 0)
			firstLine = 0;

		// With firstLine 23, height 800 and line height 40, lastLine is 43, clamped to the
		// editor's last line.
		int lastLine = (int) Math.ceil(firstLine + displayHeight / lineHeight);

		if (lastLine >= editorHeight)
			lastLine = editorHeight - 1;
		if (editor.getLayout() != null)
			return editor.getLayout().getLineEnd(lastLine);
		return 0;
	}
}
