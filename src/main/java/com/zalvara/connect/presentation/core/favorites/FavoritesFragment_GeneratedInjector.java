/*
 * Declares no members; onAttach casts the component object to this type before using it.
 */
package com.zalvara.connect.presentation.core.favorites;

public interface FavoritesFragment_GeneratedInjector {
}
