package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.JASAsyncTask;

/**
 * Background step of the bracket-highlight task. It searches text from offset for the enclosing
 * openChar/closeChar pair and stores the character offsets in the editor's minLine and maxLine
 * fields. NumEditTextPostTask then reads those fields.
 */
class NumEditTextBackgroundTask implements JASAsyncTask.DoInBackground {
   private final com.synolix.jascriptapp.NumEditText editText;
   private final String text;
   private final char openChar;
   private final char closeChar;
   private final int offset;

   NumEditTextBackgroundTask(NumEditText editText, String text, char openChar, char closeChar, int offset) {
       this.editText = editText;
       this.text = text;
       this.openChar = openChar;
       this.closeChar = closeChar;
       this.offset = offset;
   }

   @Override
public Object doInBackground(Object... params) {
	editText.minLine = editText.findOpeningBackward(text, openChar, closeChar, offset);
	// A result of 0 means no opening bracket was found. The forward search is skipped and maxLine
	// keeps its old value.
	if (editText.minLine != 0) {
	    editText.maxLine = editText.findClosingForward (text, openChar, closeChar,   offset);
	}
	
	return null; 
}
}
