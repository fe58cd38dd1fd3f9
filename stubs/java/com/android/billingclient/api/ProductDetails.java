// Stand-in for Google Play Billing's ProductDetails (called members only).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * Built from an id and type only, while Play Billing builds ProductDetails from the store's
     * response JSON, so these offers are invented.
     */
    ProductDetails(String productId, String productType) {
        this.productId = productId;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            // One base plan per subscription product, named like the product with hyphens.
            subscriptionOfferDetails = new ArrayList<>();
            subscriptionOfferDetails.add(new SubscriptionOfferDetails(productId.replace('_', '-'), "offer-" + productId));
        } else {
            subscriptionOfferDetails = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;

        SubscriptionOfferDetails(String basePlanId, String offerToken) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
