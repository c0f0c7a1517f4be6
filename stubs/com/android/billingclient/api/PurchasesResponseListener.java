// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a listener that gets the owned purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
