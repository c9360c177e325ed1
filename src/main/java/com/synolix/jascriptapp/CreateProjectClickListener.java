package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;

class CreateProjectClickListener implements JASPrompt.positiveClick {
	
	private final ProjectBrowser browser;
	private final JASPrompt prompt;
	
	CreateProjectClickListener(ProjectBrowser cbr, JASPrompt cprt) {
		browser = cbr;
		prompt = cprt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Dots and hashes are stripped; project folders are marked with a leading '#'
		String filename = prompt.getEditText().getText().toString().replaceAll("\\.|\\#", "");
		// Projects sit directly under rootDir; for example "my.app#1" becomes rootDir/#myapp1.
		String pathname = browser.rootDir + "/#" + filename;
		if (!new File(pathname).exists()) {
			new File(pathname).mkdir();
			// Refreshes the root listing, not the current folder, because projects always live at
			// the root.
			browser.loadDirectory(browser.rootDir);
		}
		else {
			Utils.popup(browser.activity, "Another folder with similar name exists");
			prompt.getAlertDialog().dismiss();
			browser.showNewProjectDialog();
		}
	}
}
