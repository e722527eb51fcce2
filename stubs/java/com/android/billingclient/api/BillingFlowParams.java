// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing is not served).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    private BillingFlowParams(Builder b) {
        productDetailsParamsList = b.productDetailsParamsList;
        obfuscatedAccountId = b.obfuscatedAccountId;
        obfuscatedProfileId = b.obfuscatedProfileId;
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }

    public String getObfuscatedAccountId() { return obfuscatedAccountId; }

    public String getObfuscatedProfileId() { return obfuscatedProfileId; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productDetailsParamsList = new ArrayList<>(list);
            return this;
        }

        public Builder setObfuscatedAccountId(String id) { obfuscatedAccountId = id; return this; }

        public Builder setObfuscatedProfileId(String id) { obfuscatedProfileId = id; return this; }

        public BillingFlowParams build() {
            if (productDetailsParamsList.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public ProductDetails getProductDetails() { return productDetails; }

        public String getOfferToken() { return offerToken; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) { this.productDetails = productDetails; return this; }

            public Builder setOfferToken(String offerToken) { this.offerToken = offerToken; return this; }

            /**
             * Only a missing ProductDetails is rejected: an absent offer token is accepted even
             * for a subscription, where the Play library's builder throws.
             */
            public ProductDetailsParams build() {
                if (productDetails == null) throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
