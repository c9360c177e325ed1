/*
 * Maps the chosen entry of a new-item list to a prompt. Indexes 0 to 2 open a new-script prompt
 * for .txt, .html or .js, and 3 opens a new-folder prompt. Any other index does nothing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class NewFileTypeClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	
	NewFileTypeClickListener(ScriptBrowser owner) {
		this.owner = owner;
	}
	
  	 public void onClick(DialogInterface dialog, int item) {
  		switch (item) {
          case 0:
        	  owner.showNewScriptDialog(".txt");
              break;
          case 1:
        	  owner.showNewScriptDialog(".html");
              break;
          case 2:
        	  owner.showNewScriptDialog(".js");
              break;
          case 3:
        	  owner.showNewFolderDialog();
              break;
  		}
  	}
}
