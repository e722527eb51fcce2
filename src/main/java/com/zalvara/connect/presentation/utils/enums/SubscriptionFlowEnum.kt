package com.zalvara.connect.presentation.utils.enums

/** The plan flow of the current country: ASIA, or AU_NZ (sign-up before the plan). */
enum class SubscriptionFlowEnum {
    ASIA,
    AU_NZ,
}
