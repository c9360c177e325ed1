/*
 * Handles a pick in the file-list dialog by building an absolute path and then either navigating
 * into a folder or opening the file with an ACTION_VIEW intent. Files ending in .txt, .html or .js
 * are pinned to this app's Edit activity, and other files go to whichever app handles their MIME
 * type.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

class OpenFileListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final String baseDir;
	private final String[] entries;


	OpenFileListener(ProjectBrowser explorer, String baseDir, String[] entries) {

		this.explorer = explorer;
		this.baseDir = baseDir;
		this.entries = entries;
	}


	/**
	 * The first four characters of each entry are skipped when the path is formed, so every entry
	 * must carry a four-character prefix before the file name.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// set absolute path to selected entry
		explorer.selectedPath = baseDir + "/" + entries[which].substring(4);

		// check if it is a directory
		if (new File(explorer.selectedPath).isDirectory()) {

			// navigate through directories
			explorer.navigateTo(explorer.selectedPath);

		} else {

			// open the file

			try {

				Intent i = new Intent(Intent.ACTION_VIEW);

				// check if file is an executable HTML or JavaScript app script
				if (explorer.selectedPath.endsWith(".txt") || explorer.selectedPath.endsWith(".html") || explorer.selectedPath.endsWith(".js")) {

					// set the class name
					String PACKAGE_NAME = explorer.activity.getPackageName();
					Class target;
					try {

						target = Class.forName("com.synolix.jascriptapp." + "Edit");
					} catch (ClassNotFoundException ex) {

						throw new NoClassDefFoundError(ex.getMessage());
					}
					String CLASS_NAME = target.getName();
					i.setClassName(PACKAGE_NAME, CLASS_NAME);
				}

				// The MIME type is looked up from the text after the last dot; for example,
				// notes.png gives png.
				i.setDataAndType(Uri.fromFile(new File(explorer.selectedPath)), MimeTypeMap.getSingleton().getMimeTypeFromExtension(explorer.selectedPath.substring(explorer.selectedPath.lastIndexOf(".") + 1)));
				// Any failure, including no app being able to handle the intent, lands in the
				// catch, which shows a popup and logs the error.
				explorer.activity.startActivity(i);

			} catch (Throwable e) {

				Utils.popup(explorer.activity, "Error", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);
				Log.e("App Explorer Launch Error",e.toString());
			}
		}

	}

}
