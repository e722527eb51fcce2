/*
 * Whether the current-subscription tab has an active subscription to show.
 */
package com.zalvara.connect.presentation.utils.enums

enum class CurrentSubscriptionFragmentStatus {
    HAS_ACTIVE_SUB,
    NO_ACTIVE_SUB,
}
