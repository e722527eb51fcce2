// Stand-in for com.android.billingclient.api.Purchase (Play Billing is not served): the members the app reads.
package com.android.billingclient.api;

import java.util.List;

/**
 * Each getter returns its constructor argument as given, while the Play library reads these values
 * from the purchase JSON. Here nothing ties the order id, products or state to originalJson.
 */
public final class Purchase {
    private final String orderId;
    private final String originalJson;
    private final List<String> products;
    private final int purchaseState;
    private final AccountIdentifiers accountIdentifiers;

    public Purchase(String orderId, String originalJson, List<String> products, int purchaseState,
                    AccountIdentifiers accountIdentifiers) {
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.products = products;
        this.purchaseState = purchaseState;
        this.accountIdentifiers = accountIdentifiers;
    }

    public String getOrderId() { return orderId; }

    public String getOriginalJson() { return originalJson; }

    public List<String> getProducts() { return products; }

    public int getPurchaseState() { return purchaseState; }

    public AccountIdentifiers getAccountIdentifiers() { return accountIdentifiers; }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }

    public static final class AccountIdentifiers {
        private final String obfuscatedAccountId;
        private final String obfuscatedProfileId;

        public AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public String getObfuscatedAccountId() { return obfuscatedAccountId; }

        public String getObfuscatedProfileId() { return obfuscatedProfileId; }
    }
}
