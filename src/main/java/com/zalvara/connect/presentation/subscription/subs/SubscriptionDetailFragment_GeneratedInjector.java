/*
 * Empty interface with no methods, named for the subscription detail fragment.
 */
package com.zalvara.connect.presentation.subscription.subs;

public interface SubscriptionDetailFragment_GeneratedInjector {
}
