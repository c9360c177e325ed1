package com.synolix.jascriptapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Class responsible for handling text change times so that highlighting of
 * syntax doesn't take over and choke the CPU.
 */
class HighlightChangeWatcher implements TextWatcher {

	private final SyntaxHighlighter highlighter;

	/**
	 * Instantiate our helper object.
	 * 
	 * @param highlighter
	 *            Our syntax highlighting helper object.
	 */
	HighlightChangeWatcher(SyntaxHighlighter highlighter) {
		this.highlighter = highlighter;
	}

	/**
	 * Not used.
	 */
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	/**
	 * Not used.
	 */
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	/**
	 * Whenever text is typed reset delay timer of delayMillis for highlighting.
	 */
	public void afterTextChanged(Editable edit) {
		// While disabled, edits schedule nothing and existing spans stay. Dropping pending
		// messages before sending means a burst of typing highlights once, delayMillis after the
		// last edit.
		if (this.highlighter.enabled) {
			// Reset timer to a pre-determined value.
			this.highlighter.handler.removeCallbacksAndMessages(null);
			// At the end of delayMillis, handleMesssage will be
			// called, and then updated correspondingly.
			this.highlighter.handler.sendMessageDelayed(
					this.highlighter.handler.obtainMessage(),
					this.highlighter.delayMillis);
		}
	}
}
