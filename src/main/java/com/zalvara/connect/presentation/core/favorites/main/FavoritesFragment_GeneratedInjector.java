/*
 * Hilt_FavoritesFragment.inject casts its generated component to this empty interface.
 */
package com.zalvara.connect.presentation.core.favorites.main;

public interface FavoritesFragment_GeneratedInjector {
}
