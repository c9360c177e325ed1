package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;
import java.io.IOException;

class NewProjectListener implements JASPrompt.positiveClick 
{

	private final ProjectBrowser explorer;
	private final JASPrompt prompt;
	private final String extension;


	NewProjectListener(ProjectBrowser explorer, JASPrompt prompt, String extension) {

		this.explorer = explorer;
		this.prompt = prompt;
		this.extension = extension;
	}


	/**
	 * '#' is rejected because folder names carry a leading '#'. The prompt is dismissed and
	 * reopened so the user can retry.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// get the project name
		String name = prompt.getEditText().getText().toString();

		// check if # found
		if (name.contains("#")) {

			// show error
			Utils.popup(explorer.activity, "Project name should not contain #", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			// close prompt
			prompt.getAlertDialog().dismiss();

			// show prompt again
			explorer.showNewDialog(extension);

		} else {

			// compose the new project path
			String projectPath = explorer.rootDir + "/" + name;
			// The project layout is rootDir/<name>/<name><extension> plus Manifest.xml, e.g.
			// "demo" with ".js" → rootDir/demo/demo.js.
			String file = projectPath + "/" + name + extension;
			String manifest = projectPath + "/Manifest.xml";

			// create manifest xml
			String xml = "<App>\n<Name>" + name + "</Name>\n<Version>1.0</Version>\n<Author></Author>\n<Contact></Contact>\n<Category></Category>\n" +
						 "<Description></Description>\n</App>";

			// check if another project with the same name exists
			if (!(new File(projectPath).exists())) {

				// create a new project folder
				new File(projectPath).mkdir();

				// If the folder could not be made, createNewFile throws and the catch removes
				// what was made and shows an error. No reload or open happens then.
				try {

					// create the project files
					new File(file).createNewFile();
					// The list reload and editor open happen only after both files have been
					// written.
					Utils.writeFile(new File(manifest), xml);

					// refresh project list
					explorer.loadDirectory(explorer.rootDir);

					// open project in text editor
					explorer.openFile(file);

				} catch (IOException e) {

					e.printStackTrace();

					// remove the partly created project
					new File(file).delete();
					new File(manifest).delete();
					new File(projectPath).delete();

					// show error
					Utils.popup(explorer.activity, "Could not create project", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

					// close prompt
					prompt.getAlertDialog().dismiss();

					// show prompt again
					explorer.showNewDialog(extension);
				}
			} else {

				// show the already exist error message
				Utils.popup(explorer.activity, "Another project with similar name exists", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

				// close prompt
				prompt.getAlertDialog().dismiss();

				// show prompt again
				explorer.showNewDialog(extension);

			}
		}

	}

}
