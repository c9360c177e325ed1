// Stand-in for the billing library's BillingProcessor: there is no store here, so nothing is purchased and no
// purchase completes. A purchase starts nothing and answers false. Only a test's own call to
// setPurchasedForTest may mark an item purchased.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    private static final Set<String> purchasedForTest = new HashSet<>();

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {}

    /** For tests only: marks (or unmarks) a product as owned. */
    public static void setPurchasedForTest(String productId, boolean purchased) {
        if (purchased) purchasedForTest.add(productId);
        else purchasedForTest.remove(productId);
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isOneTimePurchaseSupported() {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public boolean isPurchased(String productId) {
        return purchasedForTest.contains(productId);
    }
}
