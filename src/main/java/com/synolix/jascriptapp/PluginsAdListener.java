package com.synolix.jascriptapp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad callback for the plugins screen that keeps the three panes' bottom padding in step with the
 * banner. A failed load clears the padding and hides the ad.
 */
class PluginsAdListener extends AdListener {
	private final Plugins plugins;
    private final AdView adView;

    PluginsAdListener(Plugins plugins, AdView adView) {
    	this.plugins = plugins;
    	this.adView = adView;
    	
    }
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		
		plugins.firstPane.setPadding(0, 0, 0, 0);
		plugins.secondPane.setPadding(0, 0, 0, 0);
		plugins.thirdPane.setPadding(0, 0, 0, 0);
		adView.setVisibility(android.view.View.GONE);

			
	}

	@Override
	public void onAdLoaded() {
		// After a successful load, each pane gets bottom padding equal to
		// Dimens.iconSizeForWidth(displayHeight), which leaves room below the content for the
		// banner that is then shown.
		plugins.firstPane.setPadding(0, 0, 0, Dimens.iconSizeForWidth(plugins.displayHeight));
		plugins.secondPane.setPadding(0, 0, 0, Dimens.iconSizeForWidth(plugins.displayHeight));
		plugins.thirdPane.setPadding(0, 0, 0, Dimens.iconSizeForWidth(plugins.displayHeight));
		adView.setVisibility(android.view.View.VISIBLE);
	}
	
}
