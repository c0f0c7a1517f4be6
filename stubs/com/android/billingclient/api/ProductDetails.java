// Stand-in for the Google Play Billing client (com.android.billingclient.api), not served by any registry: a product for sale and its price.
package com.android.billingclient.api;

public class ProductDetails {
    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        public OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, OneTimePurchaseOfferDetails offer) {
        this.productId = productId;
        this.offer = offer;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }
}
