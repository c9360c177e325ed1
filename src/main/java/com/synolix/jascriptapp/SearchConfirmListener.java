/*
 * Applies a search typed into a prompt by storing the query and the search mode on the browser,
 * then reloading the list from the root directory.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

// listener for performing project search
class SearchConfirmListener implements JASPrompt.positiveClick 
{

	private final ProjectBrowser explorer;
	private final JASPrompt prompt;
	private final boolean recursive;


	SearchConfirmListener(ProjectBrowser explorer, JASPrompt prompt, boolean recursive) {

		this.explorer = explorer;
		this.prompt = prompt;
		this.recursive = recursive;
	}


	/**
	 * An empty query is stored as it is, and the popup menu offers Clear Search only while the
	 * query is non-empty.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// save search query
		explorer.searchQuery = prompt.getEditText().getText().toString();

		// set search mode
		if (recursive) explorer.recursiveSearch = true;
		else explorer.recursiveSearch = false;

		// update file list adapter
		explorer.loadDirectory(explorer.rootDir);

	}

}
