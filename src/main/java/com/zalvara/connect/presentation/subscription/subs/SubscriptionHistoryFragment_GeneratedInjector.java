/*
 * Empty interface; Hilt_SubscriptionHistoryFragment casts its component to it before injecting.
 */
package com.zalvara.connect.presentation.subscription.subs;

public interface SubscriptionHistoryFragment_GeneratedInjector {
}
