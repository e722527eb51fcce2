/*
 * The fragment component is cast to this empty type before SearchTabsFragment is injected.
 */
package com.zalvara.connect.presentation.core.search;

public interface SearchTabsFragment_GeneratedInjector {
}
