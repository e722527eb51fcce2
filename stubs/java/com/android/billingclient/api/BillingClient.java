// Stand-in for com.android.billingclient.api.BillingClient (Play Billing is not served). It connects at once, knows the
// products of its catalogue (stubs/resources/billing/products.txt) and never takes a payment: every billing flow ends
// USER_CANCELED with no purchase. Only test code can change that (package-private StandIn, set from src/test).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** What the stand-in store answers: its catalogue, and no payment. Package-private: only tests of this package set it. */
    static final class StandIn {
        private static final List<ProductDetails> products = new ArrayList<>();
        private static boolean paid;
        private static int purchases;

        static {
            reset();
        }

        private StandIn() {}

        /** Whether the user pays in the next billing flow; false (the default) means the user does not pay. */
        static synchronized void setPaid(boolean p) { paid = p; }

        /** Back to the catalogue and no payment. */
        static synchronized void reset() {
            products.clear();
            products.addAll(catalogue());
            paid = false;
        }

        // Lines "id|type|formatted price|price in micros|currency|billing period" ('#' starts a comment).
        private static List<ProductDetails> catalogue() {
            List<ProductDetails> out = new ArrayList<>();
            java.io.InputStream in = BillingClient.class.getResourceAsStream("/billing/products.txt");
            if (in == null) return out;
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (line.isBlank() || line.startsWith("#")) continue;
                    String[] f = line.split("\\|");
                    long micros = Long.parseLong(f[3]);
                    boolean subs = ProductType.SUBS.equals(f[1]);
                    out.add(new ProductDetails(f[0], f[1], f[0], f[0], "",
                            subs ? null : new ProductDetails.OneTimePurchaseOfferDetails(f[2], micros, f[4]),
                            subs ? List.of(new ProductDetails.SubscriptionOfferDetails(f[0] + ":base", new ProductDetails.PricingPhases(
                                    List.of(new ProductDetails.PricingPhase(f[2], micros, f[4], f[5]))))) : null));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out;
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

        /** The purchase of a paid billing flow: the first product, its receipt, and the flow's account and profile ids. */
        static synchronized Purchase takePurchase(BillingFlowParams params) {
            if (!paid) return null;
            paid = false;
            String product = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
            int n = ++purchases;
            return new Purchase("GPA.stand-in." + n, "{\"productId\":\"" + product + "\",\"purchaseToken\":\"token-" + n + "\"}",
                    List.of(product), Purchase.PurchaseState.PURCHASED,
                    new Purchase.AccountIdentifiers(params.getObfuscatedAccountId(), params.getObfuscatedProfileId()));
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

    /** The user never pays (USER_CANCELED, no purchase) unless a test set the store to paid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "not connected");
        Purchase p = StandIn.takePurchase(params);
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
