// Stand-in for com.android.billingclient.api.ProductDetails (Play Billing is not served): the members the app reads,
// built directly (a test builds the store's products with the public constructors).
package com.android.billingclient.api;

import java.util.List;

/**
 * Each getter returns its constructor argument unchanged, with no parsing or checks, whereas the
 * Play library builds these objects from the store's JSON. Lists are kept as the caller passed
 * them, so a caller that later changes its list also changes what getSubscriptionOfferDetails or
 * getPricingPhaseList return.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final String title;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String productId, String productType, String name, String title, String description,
                          OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails,
                          List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.title = title;
        this.description = description;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public String getName() { return name; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTimePurchaseOfferDetails; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOfferDetails; }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        public OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return priceCurrencyCode; }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        public PricingPhases(List<PricingPhase> pricingPhaseList) { this.pricingPhaseList = pricingPhaseList; }

        public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return priceCurrencyCode; }

        public String getBillingPeriod() { return billingPeriod; }
    }
}
