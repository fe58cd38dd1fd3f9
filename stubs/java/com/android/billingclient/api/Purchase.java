// Stand-in for Google Play Billing's Purchase (called members only).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productType;
    private final List<String> products;
    private final String purchaseToken;
    int purchaseState;
    boolean acknowledged;
    boolean delivered;

    /**
     * Built from plain fields, while Play Billing builds Purchase from the order JSON and its
     * signature.
     */
    Purchase(String productType, String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productType = productType;
        this.products = Collections.unmodifiableList(new ArrayList<>(Collections.singletonList(productId)));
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
