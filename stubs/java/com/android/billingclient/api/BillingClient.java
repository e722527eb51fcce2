// Stand-in for com.android.billingclient.api.BillingClient (Play Billing is not served). It connects at once and
// answers from BillingClient.StandIn: no products and no purchase (unpaid) unless a test's own call sets them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** What the stand-in store answers; a test sets it and calls reset() when done. */
    public static final class StandIn {
        private static final List<ProductDetails> products = new ArrayList<>();
        private static Purchase purchase;

        private StandIn() {}

        /** Products the store knows (matched by product id and type). */
        public static synchronized void setProducts(List<ProductDetails> list) {
            products.clear();
            products.addAll(list);
        }

        /** The purchase the next billing flow completes with; null (the default) means the user does not pay. */
        public static synchronized void setPurchase(Purchase p) { purchase = p; }

        public static synchronized void reset() {
            products.clear();
            purchase = null;
        }

        static synchronized List<ProductDetails> find(List<QueryProductDetailsParams.Product> wanted) {
            List<ProductDetails> out = new ArrayList<>();
            for (QueryProductDetailsParams.Product w : wanted) {
                for (ProductDetails p : products) {
                    if (p.getProductId().equals(w.getProductId()) && p.getProductType().equals(w.getProductType())) out.add(p);
                }
            }
            return out;
        }

        static synchronized Purchase takePurchase() {
            Purchase p = purchase;
            purchase = null;
            return p;
        }
    }

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int OK = 0;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "not connected"), Collections.emptyList());
            return;
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), StandIn.find(params.getProductList()));
    }

    /** Completes with the purchase a test set; otherwise the user has not paid (USER_CANCELED, no purchase). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "not connected");
        Purchase p = StandIn.takePurchase();
        BillingResult result = p == null
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "no purchase made")
                : new BillingResult(BillingResponseCode.OK, "");
        if (listener != null) {
            List<Purchase> purchases = null;
            if (p != null) {
                purchases = new ArrayList<>();
                purchases.add(p);
            }
            listener.onPurchasesUpdated(result, purchases);
        }
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }
}
