/*
 * Takes the prompt's text as the owner's search text and sets search mode from the flag given at
 * construction. It then refreshes so the listing reflects the search.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

class StoreSettingPromptListener implements JASPrompt.positiveClick {

	private final ScriptBrowser owner;
	private final JASPrompt prompt;
	private final boolean enabled;
	StoreSettingPromptListener(ScriptBrowser owner, final JASPrompt prompt, boolean enabled) {
		this.owner = owner;
		this.prompt = prompt;
		this.enabled = enabled;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		owner.searchText = prompt.getEditText().getText().toString();
		if(enabled){
			owner.searchMode = true;
		}else{
			owner.searchMode = false;
		}
		// The refresh runs even for empty text, which becomes an empty search string.
		owner.refresh();
	}
}
