package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.JASAsyncTask;

/**
 * Class responsible for finding the regular expression pattern matches so that
 * the resulting ranges can be highlighted.
 */
class HighlightTask implements JASAsyncTask.DoInBackground {

	private final SyntaxHighlighter highlighter;
	private final String source;

	/**
	 * Our constructor sets up the regular expression to be executed on the
	 * source code.
	 * 
	 * @param highlighter
	 *            Our highlighter helper object.
	 * @param source
	 *            The actual source code text we wish to search for matches.
	 */
	HighlightTask(SyntaxHighlighter highlighter, String source) {
		this.highlighter = highlighter;
		this.source = source;
	}

	/**
	 * Commence the finding of regular expression matches on a separate thread.
	 */
	public Object doInBackground(Object[] args) {
		// The result is handed over through the shared matches field, not the return value; the
		// post-execute step reads it from there, so null is returned.
		this.highlighter.matches = this.highlighter.findMatches(this.source);
		return null;
	}
}
