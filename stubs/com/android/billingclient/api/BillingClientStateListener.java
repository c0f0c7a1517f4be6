// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a listener that is told how the connection went.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
