package com.zalvara.connect.presentation.core.account.about

/** The about rows that act on a tap: REGION (the country row) opens the country selection. */
enum class AboutHeaderEnum {
    REGION,
}
