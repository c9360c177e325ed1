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

			// With a full unlock owned, publishProject(true) runs; otherwise the premium dialog
			// opens.
			case 1:

				// check the full unlock purchases before publishing
				if (explorer.activity.resultHandler.isFullUnlock() || explorer.activity.resultHandler.isFullUnlockTwo() || explorer.activity.resultHandler.isFullUnlockWithAds()) {

					explorer.publishProject(true);
				} else {

					explorer.startPublish();
				}
				break;

		}

	}

}
