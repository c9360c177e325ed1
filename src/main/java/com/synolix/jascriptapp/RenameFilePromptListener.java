/*
 * Renames the file or folder at path to the name typed in the prompt, keeping it in the same
 * parent folder. A popup reports the result.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;

class RenameFilePromptListener implements JASPrompt.positiveClick{
	private final ScriptBrowser owner;
	private final JASPrompt prompt;
	private final String path;
	private final String extension;
	
	
	 RenameFilePromptListener(ScriptBrowser owner, JASPrompt prompt, String path, String extension) {
		this.owner = owner;
		this.prompt = prompt;
		this.path = path;
		this.extension = extension;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String fileName = prompt.getEditText().getText().toString();
		String filePath = null;
		if(new File(path).isDirectory()){
			// Folders take the typed name as is: /s/old with "new" gives /s/new.
			filePath = path.substring(0, path.lastIndexOf("/")+1)+fileName;
		}
		else{
			// Files get the stored extension appended: /s/a.js with "b" and ".js" gives /s/b.js.
			filePath = path.substring(0,path.lastIndexOf("/")+1)+fileName+extension;
		}
		// An existing target blocks the rename, so no file or folder is ever replaced.
		if(!(new File(filePath).exists())){
			boolean renamed = (new File(path)).renameTo(new File(filePath));
			Utils.popup(owner.activity, renamed ? "Renamed successfully" : "Could not rename", 
					owner.popupTextColor, owner.popupTheme, owner.popupDuration);
			owner.refresh();
		}else {
			Utils.popup(owner.activity, 
					"Another file/folder with similar name exists", 
					owner.popupTextColor, owner.popupTheme, owner.popupDuration);
			// On a clash the rename prompt reopens for the same path.
			owner.showRenameDialog(path);
		}
	}
}
