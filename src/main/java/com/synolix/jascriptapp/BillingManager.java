package com.synolix.jascriptapp;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;

final class BillingManager {
    private Activity activity;

    public BillingProcessor billing;

    /*
     @ Constructor for BillingManager
     @ parameter Activity
     */
    BillingManager(Activity p1) {
        if (p1.getClass().getName().startsWith("ScriptActivity")) throw new IllegalArgumentException();
        activity = p1;
        // Purchase events for this activity go to BillingEventListener.
        billing = new BillingProcessor(p1, "YOUR_LICENSE_KEY", new BillingEventListener(this, p1));
    }

    //Reload purchases

    public boolean reloadPurchases() {
        Utils.popup(activity, "Reloading purchases", -1, 0xff000000, 4000);
        // The popup shows before loading. The return value is the library's own.
        return billing.loadOwnedPurchasesFromGoogle();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be fed from the activity's onActivityResult so purchase results reach the library.
        // True means it was handled.
        return billing.handleActivityResult(requestCode, resultCode, data);
    }

    /*
     @ Make purchase
     @ parameter product ID to purchase
     */
    public boolean purchase(String id) {
        boolean p2 = false;
        // Without one-time purchase support, only a popup is shown and false is returned.
        if (!billing.isOneTimePurchaseSupported()) {
            Utils.popup(activity, "Purchasing not supported", -1, 0xff000000, 3000);
        } else {
            p2 = billing.purchase(activity, id);
        }
        return p2;
    }

    //Ensure ad free two is purchased
    public boolean ensureAdFreeTwo() {
        // Returns true if already owned. Otherwise it returns purchase()'s result, which shows
        // only that the flow started. Completion arrives in onProductPurchased.
        return !isPurchased("ad_free_two") ? purchase("ad_free_two") : true;
    }

    //Get whether a product is purchased
    public boolean isPurchased(String id) {
        return billing.isPurchased(id);
    }

    //ensure full unlock with ads
    public boolean ensureFullUnlockWithAds() {
        return !isPurchased("full_unlock_with_ads") ? purchase("full_unlock_with_ads") : true;
    }

    //ensure full unlock two
    public boolean ensureFullUnlockTwo() {
        return !isPurchased("full_unlock_two") ? purchase("full_unlock_two") : true;
    }

    //Declining the offer: no purchase has started, so nothing is left to undo
    public void cancelPurchase() {}

    // get full unlock
    public boolean isFullUnlock() {
        // "full_unlock" and "ad_free" are separate product ids from the "_two" and "_with_ads"
        // ones. Each is checked on its own.
        return billing.isPurchased("full_unlock");
    }

    //Get whether full unlock two is purchased
    public boolean isFullUnlockTwo() {
        return billing.isPurchased("full_unlock_two");
    }

    //Get whether full unlock with ads is purchased
    public boolean isFullUnlockWithAds() {
        return billing.isPurchased("full_unlock_with_ads");
    }

    //Get whether ad free is purchased
    public boolean isAdFree() {
        return billing.isPurchased("ad_free");
    }

    public boolean isAdFreeTwo() {
        return billing.isPurchased("ad_free_two");
    }

}
