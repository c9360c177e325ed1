package com.synolix.jascriptapp;

/** A range found by a highlighting rule, with the colour to paint it. */
class HighlightMatch {
	String name;
	int start, end, color;

	HighlightMatch(SyntaxHighlighter highlighter, String name, int start, int end, int color) {
		this.name = name;
		this.start = start;
		this.end = end;
		this.color = color;
	}
}
