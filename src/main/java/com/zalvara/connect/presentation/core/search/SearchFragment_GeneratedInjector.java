/*
 * The fragment component is cast to this empty type before SearchFragment is injected.
 */
package com.zalvara.connect.presentation.core.search;

public interface SearchFragment_GeneratedInjector {
}
