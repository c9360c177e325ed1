package com.synolix.jascriptapp;

import android.widget.EditText;

/** Restores a saved selection in the current tab; -1 or an offset past the text is skipped. */
class SetCursorTask implements Runnable {
	Edit edit;
	int start, end;

	SetCursorTask(Edit edit, int start, int end) {
		this.edit = edit;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		EditText editor = edit.getCurrentTab().getEditor();
		int len = editor.getText().length();
		if (start >= 0 && end >= 0 && start <= len && end <= len)
			editor.setSelection(start, end);
	}
}
