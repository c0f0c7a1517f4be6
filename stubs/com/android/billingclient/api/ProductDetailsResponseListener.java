// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a listener that gets the product details.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
