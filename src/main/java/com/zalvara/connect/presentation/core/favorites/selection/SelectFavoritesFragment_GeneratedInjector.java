/*
 * Empty type that Hilt_SelectFavoritesFragment.inject() casts the generated fragment component to.
 */
package com.zalvara.connect.presentation.core.favorites.selection;

public interface SelectFavoritesFragment_GeneratedInjector {
}
