package com.synolix.jascriptapp;

import android.text.Spanned;

import com.synolix.jascriptapp.utils.JASAsyncTask;

/**
 * Class responsible for applying highlight colour to matched ranges.
 */
class HighlightPostExecute implements JASAsyncTask.PostExecute {

	private final SyntaxHighlighter highlighter;

	/**
	 * Instantiate helper object.
	 * 
	 * @param highlighter
	 *            Our highlighter helper object.
	 */
	HighlightPostExecute(SyntaxHighlighter highlighter) {
		this.highlighter = highlighter;
	}

	/**
	 * Apply highlight colours to ranges matched once the background task has
	 * finished.
	 * 
	 * @param result
	 *            The result returned by this task's background work.
	 */
	@Override
	public void onPostExecute(Object result) {
		// With no matches stored, the existing spans are left untouched.
		if (this.highlighter.matches != null) {
			// Clears everything first so deleted or edited text keeps no stale colour. Each match
			// then replaces any overlapping span, so where rules overlap the later rule in the
			// array wins.
			this.highlighter.removeSpansOfType(
					this.highlighter.editor.getText(), HighlightSpan.class);

			int size = this.highlighter.matches.size();
			for (int i = 0; i < size; i++) {
				HighlightMatch item = (HighlightMatch) this.highlighter.matches
						.get(i);

				// Remove all span objects for this overlapping text section.
				this.highlighter.removeSpansInRange(
						this.highlighter.editor.getText(), item.start,
						item.end, HighlightSpan.class);

				this.highlighter.editor.getText().setSpan(
						new HighlightSpan(this.highlighter, item.color),
						item.start, item.end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
}
