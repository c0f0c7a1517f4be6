// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a purchase of products.
package com.android.billingclient.api;

import java.util.List;

/**
 * A purchase record built from plain values, unlike Play Billing's, which parses purchase JSON.
 */
public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
