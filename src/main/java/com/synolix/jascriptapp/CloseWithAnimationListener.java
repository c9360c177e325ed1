/*
 * Closes the browser's activity on click and replaces the default exit transition with a slide
 * animation pair.
 */
package com.synolix.jascriptapp;

import android.view.View;

// close activity listener, close with animation
class CloseWithAnimationListener implements View.OnClickListener 
{

	private final ProjectBrowser explorer;


	CloseWithAnimationListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public void onClick(View view) {

		// close with animation
		explorer.activity.finish();
		// This call comes after finish() so the slide-up/slide-down pair applies to this exit.
		explorer.activity.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
	}

}
