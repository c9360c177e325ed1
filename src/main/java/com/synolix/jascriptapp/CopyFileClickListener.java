/*
 * Copies a file or folder into a target directory under its own name when a dialog button is
 * pressed. It reports success, failure or a name clash with a popup.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;

class CopyFileClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	private final  File source;
	private final File targetDir;
	
	CopyFileClickListener(ScriptBrowser owner, File source, File targetDir) {
		this.owner = owner;
		this.source = source;
		this.targetDir = targetDir;
	}
	
    public void onClick(DialogInterface dialog, int which) {
        String srcPath = source.getPath();
    	// The destination keeps the source name: for example, source /a/x.js with target /b gives
    	// /b/x.js.
    	String dstPath = targetDir.getPath()+"/"+source.getName();
    	
    	// An existing destination is never overwritten. The copy is skipped and a popup reports
    	// the clash.
    	if(!new File(dstPath).exists()){
    		try
    		{
    			File src = new File(srcPath);
    			// Folders and single files go through different copy helpers, chosen by whether
    			// the source is a directory.
    			if(src.isDirectory())
    				Utils.copyFolder(src,new File(dstPath)); 
    			else 
    				Utils.copyFile(src,new File(dstPath));
    			// Reached only when the copy throws nothing; an IOException shows its own message.
    			Utils.popup(owner.activity, "Copied successfully", 
    					owner.popupTextColor, owner.popupTheme, owner.popupDuration);
    		}catch(IOException e){
    			Utils.popup(owner.activity, "Copy failed: " + e.getMessage(), 
    					owner.popupTextColor, owner.popupTheme, owner.popupDuration);
    		}
    		// The refresh runs whether the copy succeeded or threw, but not on a name clash.
    		owner.refresh();
        }
    	else{
    		Utils.popup(owner.activity, "Another project/directory with similar name exists", 
    				owner.popupTextColor, owner.popupTheme, owner.popupDuration);
    	}
    }
}
