/*
 * Declares no members; inject casts the component object to this type before using it.
 */
package com.zalvara.connect.presentation.core.home;

public interface HomeFragment_GeneratedInjector {
}
