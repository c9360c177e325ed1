/*
 * Handles the OK press of the new-folder prompt. It creates a folder, named by the prompt's text,
 * inside the ProjectBrowser's current path and reloads that path. If the name is already taken, it
 * warns and opens a fresh prompt instead.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;

class CreateFolderClickListener implements JASPrompt.positiveClick {

	private final ProjectBrowser browser;
	private final JASPrompt prompt;

	CreateFolderClickListener(ProjectBrowser cbr, JASPrompt cprt) {
		browser = cbr;
		prompt = cprt;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		String filename = prompt.getEditText().getText().toString();
		String pathname = browser.currentPath + "/" + filename;
		if (!new File(pathname).exists()) {
			new File(pathname).mkdir();
			browser.navigateTo(browser.currentPath);
		}
		else {
			Utils.popup(browser.activity, "Another folder with similar name exists");
			// The current prompt is dismissed before a new one is shown, so that only one prompt
			// is open at a time.
			prompt.getAlertDialog().dismiss();
			browser.showNewFolderDialog();
		}
	}

}
