package com.synolix.jascriptapp;

import android.text.style.ForegroundColorSpan;

/**
 * Class responsible representing each individual text span colour.
 */
class HighlightSpan extends ForegroundColorSpan {

	/**
	 * A distinct subclass lets getSpans pick out only highlighting spans, leaving other
	 * ForegroundColorSpans in the editor alone.
	 */
	@SuppressWarnings("unused")
	private final SyntaxHighlighter highlighter;

	/**
	 * Constructor uses foreground constructor using the specified color.
	 * 
	 * @param highlighter
	 *            Our syntax highlighting helper object.
	 * @param color
	 *            The integer representation of the desired span text colour.
	 */
	public HighlightSpan(
			com.synolix.jascriptapp.SyntaxHighlighter highlighter,
			int color) {
		super(color);
		this.highlighter = highlighter;
	}
}
