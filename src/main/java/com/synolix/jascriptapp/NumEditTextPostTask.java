package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.JASAsyncTask;

/**
 * Post step of the bracket-highlight task. It turns the offsets found in the background into line
 * numbers and highlights every line from the opening bracket to the closing one.
 */
class NumEditTextPostTask implements JASAsyncTask.PostExecute {
   private final com.synolix.jascriptapp.NumEditText editText;
   private final int color;

   NumEditTextPostTask(NumEditText editText, int color) {
       this.editText = editText;
       this.color = color;
   }

@Override
public void onPostExecute(Object result) {
    // Counts the newlines before the offset. With text "a\n{" and minLine 2, the prefix "a\n"
    // splits into two parts, giving line index 1 before extraOffset is subtracted. The -1 limit
    // keeps the trailing empty part.
    int minLineNumber = (editText.getText().substring(0, editText.minLine).split("\n", -1).length - 1)
 - editText.extraOffset;
    int maxLineNumber = editText.minLine == 0 ? 0 : (editText.getText().substring(0, editText.maxLine).split("\n", -1).length - 1)
 - editText.extraOffset;

    if (editText.minLine != 0) {
	for (int i = minLineNumber; i <= maxLineNumber; i++) {
	    editText.addHighlightedLine(i + 1, color, true);
	}
    }else {
    	// With no match, only a redraw is requested.
    	editText.invalidate();
    }

}
}
