// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a listener that is told of new purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
