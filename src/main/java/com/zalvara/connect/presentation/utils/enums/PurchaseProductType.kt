package com.zalvara.connect.presentation.utils.enums

/** A subscription (auto-renewed) or a one-time product. */
enum class PurchaseProductType {
    SUBS,
    IN_APP,
}
