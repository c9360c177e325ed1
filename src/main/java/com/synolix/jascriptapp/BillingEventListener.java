/*
 * Receives the billing processor's callbacks and reports them on the given activity through
 * Utils.popup: a success message in the accent colour after a purchase, and the numeric error code
 * in red on failure. The restore and initialization callbacks do nothing.
 */
package com.synolix.jascriptapp;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

class BillingEventListener implements BillingProcessor.IBillingHandler{
	private final BillingManager manager;
	private final Activity activity;

	BillingEventListener(final BillingManager manager, final Activity activity){
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onProductPurchased(String p1, TransactionDetails p2){
		Utils.popup(activity, "Purchased successfully", -1, activity.getResources().getColor(R.color.accent_material_dark), 4000);
	}

	@Override
	public void onBillingError(int p1, Throwable p2){
		// p1 is the processor's error code, shown as is; the Throwable is not displayed.
		Utils.popup(activity, "Error " + p1, -1, 0xffff0000, 4000);
	}

	@Override
	public void onPurchaseHistoryRestored(){

	}

	@Override
	public void onBillingInitialized(){

	}

}
