/*
 * Moves a file or folder into a target directory under its own name by renaming it, then refreshes
 * the listing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class MoveFileClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	private final File source;
	private final File targetDir;
	MoveFileClickListener(ScriptBrowser owner, File source, File targetDir) {
		this.owner = owner;
	    this.source = source;
		this.targetDir = targetDir;
	}
	
    public void onClick(DialogInterface dialog, int which) {
        String srcPath = source.getPath();
    	String dstPath = targetDir.getPath()+"/"+source.getName();
    	
    	// An existing destination blocks the move, so nothing is ever overwritten.
    	if(!new File(dstPath).exists()) {
            // renameTo returns false instead of throwing. In that case no popup appears, but the
            // listing still refreshes.
            if(new File(srcPath).renameTo(new File(dstPath))) {
                Utils.popup(owner.activity, "Moved successfully", 
                		owner.popupTextColor, owner.popupTheme, owner.popupDuration);
            }
            owner.refresh();
        }
    	else {
    		Utils.popup(owner.activity, "Another project/directory with similar name exists", 
    				owner.popupTextColor, owner.popupTheme, owner.popupDuration);
    	}
    }
}
