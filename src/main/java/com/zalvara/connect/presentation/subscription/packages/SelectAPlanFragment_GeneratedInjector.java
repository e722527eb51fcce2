/*
 * Empty interface that the fragment component is cast to before injection.
 */
package com.zalvara.connect.presentation.subscription.packages;

public interface SelectAPlanFragment_GeneratedInjector {
}
