/*
 * The fragment component is cast to this empty type before RailsFragment is injected.
 */
package com.zalvara.connect.presentation.core.home.rails;

public interface RailsFragment_GeneratedInjector {
}
