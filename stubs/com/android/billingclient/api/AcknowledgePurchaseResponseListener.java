// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a listener that is told whether a purchase was acknowledged.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
