/*
 * Receives the path picked in a file chooser and copies that file into a destination directory, in
 * one of two modes set at construction. In "file" mode the copy keeps the source's name. In "icon"
 * mode the file is written as icon.png, but only after an extension and size check, and the
 * project list is then reloaded. Each outcome is reported in a popup that uses the browser's
 * dialog title, theme and style, and any other mode does nothing.
 */
package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

import java.io.File;
import java.io.IOException;

class FileImportListener implements FileChooser.SelectListener 
{

	private final ProjectBrowser explorer;
	private final String mode;
	private final String destDir;


	FileImportListener(ProjectBrowser explorer, String mode, String destDir) {

		this.explorer = explorer;
		this.mode = mode;
		this.destDir = destDir;
	}


	@Override
	public void onSelect(String path, boolean isDir) {

		if (mode.equals("file")) {

			// get file destination
			String dest = destDir + "/" + path.substring(path.lastIndexOf("/") + 1);

			// import file
			try {

				Utils.copyFile(new File(path), new File(dest));

				// show the file import success message
				Utils.popup(explorer.activity, "File imported successfully", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			} catch (IOException e) {

				e.printStackTrace();
				Utils.popup(explorer.activity, "Error importing file: " + e.getMessage(), explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);
			}

		} else if (mode.equals("icon")) {

			// get icon destination
			String dest = destDir + "/icon.png";

			// import file
			if (path.substring(path.length() - 4).equals(".png") && new File(path).length() / 1024 < 30) {

				// Reached only for a .png path under 30 KB. The size is divided by 1024 with
				// integer division, so 30,719 bytes gives 29 and passes, while 30,720 bytes gives
				// 30 and is rejected.
				try {

					Utils.copyFile(new File(path), new File(dest));

					// refresh project list
					explorer.loadDirectory(explorer.rootDir);

					// show the image import success message
					Utils.popup(explorer.activity, "Icon set successfully", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

				} catch (IOException e) {

					e.printStackTrace();
					Utils.popup(explorer.activity, "Error setting icon: " + e.getMessage(), explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);
				}

			} else {

				// show the image import error message
				Utils.popup(explorer.activity, "Error setting icon: only png image allowed with size not exceeding 30KB", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			}
		}

	}

}
