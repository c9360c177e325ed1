// Stand-in for the billing library's TransactionDetails: a type only; no purchase ever completes.
package com.anjlab.android.iab.v3;

public final class TransactionDetails {
    private TransactionDetails() {}
}
