/*
 * Empty interface that the fragment component is cast to before injection.
 */
package com.zalvara.connect.presentation.subscription.subs;

public interface CurrentSubscriptionFragment_GeneratedInjector {
}
