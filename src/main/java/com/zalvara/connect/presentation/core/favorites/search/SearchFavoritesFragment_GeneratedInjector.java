/*
 * Empty type that Hilt_SearchFavoritesFragment.inject() casts the generated fragment component to.
 */
package com.zalvara.connect.presentation.core.favorites.search;

public interface SearchFavoritesFragment_GeneratedInjector {
}
