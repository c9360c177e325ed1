package com.synolix.jascriptapp;

import android.os.Message;

import com.synolix.jascriptapp.utils.JASHandler;

/**
 * Class responsible for handling highlight rule processing messages.
 */
class HighlightMessageHandler implements JASHandler.MessageHandler {

	private final SyntaxHighlighter highlighter;

	/**
	 * Our constructor which instantiates the highlighting object.
	 * 
	 * @param highlighter
	 *            Our syntax highlighting helper object.
	 */
	HighlightMessageHandler(SyntaxHighlighter highlighter) {
		this.highlighter = highlighter;
	}

	/**
	 * Handles highlighting after a file loads or while the user is constantly
	 * acting upon the editor i.e., typing.
	 */
	@Override
	public void handleMesssage(Message message) {
		// Mode 0 rehighlights the whole text in the background; mode 1 highlights only the visible
		// lines on this thread. Any other mode does nothing.
		if (highlighter.mode == 0) {
			this.highlighter.highlightAsync();
		} else {
			if (highlighter.mode == 1) {
				this.highlighter.highlightRange(
						this.highlighter.getFirstVisibleOffset(),
						this.highlighter.getLastVisibleOffset());
			}
		}
	}
}
