/*
 * Dispatches taps in a home list by row position, 0 to 12, to activities, dialogs and actions of
 * HomeActivity. A slide-in-left transition is then applied after every tap. Activity classes are
 * looked up by name, and a missing one is rethrown as NoClassDefFoundError.
 */
package com.synolix.jascriptapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HomeItemSelectListener implements AdapterView.OnItemClickListener {
	
	private final HomeActivity home;
	HomeItemSelectListener(HomeActivity ha) {
		home = ha;
	}
	@Override
	public void onItemClick(AdapterView parent, View view,
								  int position, long id)
    {
        switch(position) {
			case 0: {
				Class<?> activityClass;
				try {
					activityClass = Class.forName("com.synolix.jascriptapp.Plugins");
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				home.startActivity(new Intent(home, activityClass));
				break;
			}
			case 1: {
				Class<?> activityClass;
				try {
					activityClass = Class.forName("com.synolix.jascriptapp.Edit");
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Intent edit = new Intent(home, activityClass); 
				// The Edit activity receives a ref extra set to home.
				edit.putExtra("ref", "home");
				home.startActivity(edit);
				break;
			}
			case 2:
				home.showSamples();
				break;
			case 3: {
				Class<?> activityClass;
				try {
					activityClass = Class.forName("com.synolix.jascriptapp.Preferences");
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				home.startActivity(new Intent(home, activityClass));
				break;
			}
			case 4:
				home.toggleTheme();
				break;
			case 5:
				home.shareText(home.getResources().getString(R.string.share));
				break;
			case 6:
				home.sendEmail("contact@mail.example","JAScript","");
				break;
			case 7:
				// The help dialog is built on first use and reused on later taps.
				if(home.helpDialog == null) {
					home.createHelpDialog();
				}
				home.helpDialog.show();
				break;
			case 8:
				home.showRateDialog();
				break;
			case 9:
				home.loadNotifications(false);
				break;
			case 10:
				// openBlog runs only while spareDialog is null; otherwise the tap does nothing.
				if(home.spareDialog == null) {
					home.openBlog();
				}
				break;
			case 11:
				// The unlock dialog appears only when neither premium purchase is owned. If either
				// is owned, a popup says the features are already unlocked.
				if(!home.billingManager.isAdFreeTwo()&&!home.billingManager.isFullUnlockTwo()) {
					home.showUnlockDialog();
				} else {
					Utils.popup(home, "You have already unlocked premium features", home.popupColor, home.popupBackground, home.popupDuration);
				}
				break;
		    case 12:
			    home.confirmExit();
				break;
		}
		// This runs for every position, including ones with no case, so the transition is
		// requested even when nothing was started.
		home.overridePendingTransition(R.anim.slidein_left,R.anim.slideout_left);
    }

}
