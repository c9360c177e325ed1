package com.synolix.jascriptapp;

import android.content.DialogInterface;

class PublishChoiceListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;


	PublishChoiceListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// get the selected menu item
		switch (which) {

			case 0:

				explorer.publishProject(false);
				break;

			// If the console is busy, queued or pending, publishProject(true) is used instead of
			// starting the publish directly.
			case 1:

				// check the console state before publishing
				if (explorer.activity.consoleDialog.isBusy() || explorer.activity.consoleDialog.isQueued() || explorer.activity.consoleDialog.isPending()) {

					explorer.publishProject(true);
				} else {

					explorer.startPublish();
				}
				break;

		}

	}

}
