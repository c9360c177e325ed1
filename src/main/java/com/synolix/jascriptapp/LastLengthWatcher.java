package com.synolix.jascriptapp;

import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Copies the previous line's indentation onto each newly entered line.
 */
public class LastLengthWatcher implements TextWatcher {
	/**
	 * Text length at the previous change. An indent is added only when the text grew, so deleting
	 * back to a newline adds none.
	 */
	int lastLength = 0;
	/**
	 * Indent reused when the previous line is blank or holds only whitespace.
	 */
	String lastIndent = "";
	
	boolean enabled = true;
	
	Pattern nonSpacePattern;
	
	EditText editText;
	
	public LastLengthWatcher(EditText editText) {
		this.editText = editText;
		
		
		String nonSpaceRegex = "[^\\s]";
		nonSpacePattern = Pattern.compile(nonSpaceRegex);
	}
	
	public void enable() {
		enabled = true;
	}
	
	public void disable() {
		enabled = false;
	}
	
	@Override
	public void	 	afterTextChanged (Editable s) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged (CharSequence s, int start, int before, int count) {
		
		// While disabled, the watcher neither indents nor updates lastLength.
		if (!enabled) {
			return;
		}
		
		try {
			String txt = s.toString();
			int curLength = txt.length();
			
			int cursPosition = editText.getSelectionStart();
			
			// The cursor must be at 2 or more; at 0 or 1 substring throws and the change is
			// skipped.
			String lastChar = txt.substring(cursPosition-1, cursPosition);
			// The character just before the newline, checked for an opening brace.
			String last2Char = txt.substring(cursPosition-2, cursPosition-1);
			
			if (lastChar.equals("\n")) {
				Layout lyt = editText.getLayout();
				int currentLine = lyt.getLineForOffset(cursPosition);
				int lastLine = currentLine - 1;
				
				int lpStart = lyt.getLineStart(lastLine);
				int lpEnd = lyt.getLineEnd(lastLine);
				
				String lastLinePreviousLine = txt.substring(lpStart, lpEnd);
				
				String indent = lastIndent;
				Matcher m = nonSpacePattern.matcher(lastLinePreviousLine); // get a matcher object
			    if (m.find()) { // if we found a non-space, save start index as to indent line
			       indent = lastLinePreviousLine.substring(0, m.start());
			    }

			    if (curLength > lastLength) {
			    	
			    String insertedIndent = indent;
			    // Indent one step further after an opening brace
			    if (last2Char.equals("{")) {
			    	insertedIndent = indent + "   ";
			    }
				
				editText.getText().insert(cursPosition, insertedIndent);
				
				lastIndent = indent;

				}
			}
			
			lastLength = curLength;
		}catch (Throwable t) {
			// Edits too close to the start of the text are ignored, but the length is still tracked
			lastLength = s.length();
		}
	}
}
