package com.zalvara.connect.presentation.subscription

/**
 * Results of the purchase path: the On* values come from Play Billing (BillingHelper), the others
 * from the backend steps around it (add to basket, complete purchase).
 */
enum class BillingResultStatus {
    OnPurchased,
    OnPending,
    OnCancelled,
    OnError,
    PURCHASE,
    PURCHASED,
    COMPLETE_PURCHASED,
    SUCCEEDED,
    DATA_CHANGE,
    MISSING_INFO,
    CANCELED,
    FAILED,
    ERROR,
    EXCEPTION,
}
