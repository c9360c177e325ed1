/*
 * Creates an empty script file in the owner's current path, named from the prompt's text plus the
 * chosen extension. It then refreshes the listing and opens the new file in the editor.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;
import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

import java.io.File;
import java.io.IOException;

class CreateScriptPromptListener implements positiveClick {
	private final ScriptBrowser owner;
	private final JASPrompt prompt;
	private final String extension;
	
	CreateScriptPromptListener(ScriptBrowser owner, final JASPrompt prompt, String extension) {
		this.owner = owner;
	    this.prompt = prompt;
	    this.extension = extension;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String fileName = prompt.getEditText().getText().toString();
		// The extension is appended to whatever the user typed: "main" with ".js" in /s gives
		// /s/main.js.
		String filePath = owner.currentPath+"/"+fileName+extension;
		if(!new File(filePath).exists()){
			try{
				// The editor opens only after the file exists. An IOException shows a message
				// and skips the refresh.
				new File(filePath).createNewFile();
				owner.refresh();
				owner.editFile(filePath);
			}catch(IOException e){
				Utils.popup(owner.activity, "Could not create the script", 
						owner.popupTextColor, owner.popupTheme, owner.popupDuration);
			}
		}else {
			Utils.popup(owner.activity, "Another script with similar name exists", 
					owner.popupTextColor, owner.popupTheme, owner.popupDuration);
			// On a clash the prompt closes and a new one opens with the same extension, so the
			// user can try another name for the same file type.
			prompt.getAlertDialog().dismiss();
			owner.showNewScriptDialog(extension);
		}
	}
}
