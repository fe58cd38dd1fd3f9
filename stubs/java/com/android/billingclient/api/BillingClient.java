// Stand-in for Google Play Billing's BillingClient: unpaid until a test records a purchase (called members only).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    // The purchases the signed-in account owns on this machine; empty until a test records one.
    private static final List<Purchase> OWNED = new ArrayList<>();

    /** Records a completed, unacknowledged purchase of productId, as the store would after payment. */
    public static Purchase recordPurchase(String productType, String productId) {
        return record(productType, productId, Purchase.PurchaseState.PURCHASED);
    }

    /** Records a purchase of productId whose payment is still pending. */
    public static Purchase recordPendingPurchase(String productType, String productId) {
        return record(productType, productId, Purchase.PurchaseState.PENDING);
    }

    /** Completes the payment of a pending purchase recorded earlier. */
    public static void completePendingPurchase(String purchaseToken) {
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    purchase.purchaseState = Purchase.PurchaseState.PURCHASED;
                }
            }
        }
    }

    /** Forgets every recorded purchase. */
    public static void clearRecordedPurchases() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    private static Purchase record(String productType, String productId, int state) {
        Purchase purchase = new Purchase(productType, productId, UUID.randomUUID().toString(), state, false);
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
        return purchase;
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connects at once and reports OK within the call, while the library binds to the Play service
     * and reports the setup result later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    /**
     * Returns details for every requested id, while the library leaves out products the store does
     * not know.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        if (!ready) {
            detailsListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected"),
                    new QueryProductDetailsResult(new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), new QueryProductDetailsResult(details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        if (!ready) {
            purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected"),
                    new ArrayList<>());
            return;
        }
        List<Purchase> found = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.productType.equals(params.getProductType())) {
                    found.add(purchase);
                }
            }
        }
        purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** Without a recorded purchase of the product the flow ends as USER_CANCELED, as if the sheet were closed. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        }
        String productId = params.productDetailsParamsList.isEmpty()
                ? null : params.productDetailsParamsList.get(0).productDetails.getProductId();
        Purchase bought = null;
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (!purchase.delivered && purchase.getProducts().contains(productId)) {
                    purchase.delivered = true;
                    bought = purchase;
                    break;
                }
            }
        }
        final Purchase delivered = bought;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delivered != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(delivered);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Unlike the library, this stub does not check isReady before consuming and calls back within
     * the call.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        Purchase consumed = null;
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    consumed = purchase;
                }
            }
            OWNED.remove(consumed);
        }
        consumeListener.onConsumeResponse(consumed != null
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), params.getPurchaseToken());
    }

    /**
     * As in consumeAsync, there is no isReady check here, unlike the library.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        boolean found = false;
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchase.acknowledged = true;
                    found = true;
                }
            }
        }
        ackListener.onAcknowledgePurchaseResponse(found
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored in this stub.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds even with a null listener or without enablePendingPurchases, both of which the
         * library's build rejects.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
