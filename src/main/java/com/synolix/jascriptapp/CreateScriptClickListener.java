/*
 * Handles the OK press of the new-script prompt. It builds a path from the browser's current
 * directory, the typed name and the extension fixed at construction, creates an empty file there
 * and reloads the listing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;
import java.io.IOException;

class CreateScriptClickListener implements JASPrompt.positiveClick {
	
	private final ProjectBrowser browser;
	private final JASPrompt prompt;
	private final String extension;
	
	CreateScriptClickListener(ProjectBrowser cbr, JASPrompt cprt, String cext) {
		browser = cbr;
		prompt = cprt;
		extension = cext;
	}
	
	@Override 
		public void onClick(DialogInterface dialog, int id) {
		String filename = prompt.getEditText().getText().toString();
		// The extension is appended to whatever was typed; for example, "main" with ".js" gives
		// currentPath/main.js.
		String fullpath = (browser.currentPath + "/" + filename) + extension;
		if(!new File(fullpath).exists()) {
			try {
				new File(fullpath).createNewFile();
				browser.navigateTo(browser.currentPath);
			} catch(IOException e){
				// A failed create is reported in a popup that uses the browser's dialog title,
				// theme and style, and the prompt is not reopened.
				Utils.popup(browser.activity, "Could not create the script: " + e.getMessage(), browser.dialogTitle, browser.dialogTheme, browser.dialogStyle);
			}
		}
		else {
			Utils.popup(browser.activity, "Another script with similar name exists",browser.dialogTitle, browser.dialogTheme, browser.dialogStyle);
			// On a name clash, the prompt is replaced by a new one for the same extension.
			prompt.getAlertDialog().dismiss();
			browser.showNewFileDialog(extension);
		}
	}
		
}
