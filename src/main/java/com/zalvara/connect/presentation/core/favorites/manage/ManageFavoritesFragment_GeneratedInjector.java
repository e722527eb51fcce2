/*
 * Empty type that Hilt_ManageFavoritesFragment.inject() casts the generated fragment component to.
 */
package com.zalvara.connect.presentation.core.favorites.manage;

public interface ManageFavoritesFragment_GeneratedInjector {
}
