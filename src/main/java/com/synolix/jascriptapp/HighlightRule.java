package com.synolix.jascriptapp;

import java.util.regex.Pattern;

/** One highlighting rule: a named pattern and its colour; a disabled rule is skipped. */
class HighlightRule {
	String name;
	Pattern pattern;
	int color;
	boolean disabled;

	HighlightRule(SyntaxHighlighter highlighter, String name, Pattern pattern, int color) {
		this(highlighter, name, pattern, color, false);
	}

	HighlightRule(SyntaxHighlighter highlighter, String name, Pattern pattern, int color, boolean disabled) {
		this.name = name;
		this.pattern = pattern;
		this.color = color;
		this.disabled = disabled;
	}
}
