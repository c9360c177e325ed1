/*
 * Creates a folder, named from the prompt's text, in the owner's current path and refreshes the
 * listing. On a name clash it warns and reopens the new-folder prompt.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;

class CreateFolderPromptListener implements JASPrompt.positiveClick{
	private final ScriptBrowser owner;
	private final JASPrompt prompt;
	
	CreateFolderPromptListener(ScriptBrowser owner, final JASPrompt prompt) {
		this.owner = owner;
		this.prompt = prompt;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String folderName = prompt.getEditText().getText().toString();
		// The typed name is joined as is: "lib" in /s gives /s/lib.
		String folderPath = owner.currentPath+"/"+folderName;
		if(!new File(folderPath).exists()){
			new File(folderPath).mkdir();
			owner.refresh();
		}else {
			Utils.popup(owner.activity, "Another folder with similar name exists", 
					owner.popupTextColor, owner.popupTheme, owner.popupDuration);
			// The old prompt is dismissed before a fresh one opens, so only one new-folder prompt
			// stays on screen.
			prompt.getAlertDialog().dismiss();
			owner.showNewFolderDialog();
		}	 
	}
}
