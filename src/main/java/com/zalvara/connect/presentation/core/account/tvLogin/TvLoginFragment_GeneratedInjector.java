/*
 * Declares no members; onAttach casts the component object to this type before using it.
 */
package com.zalvara.connect.presentation.core.account.tvLogin;

public interface TvLoginFragment_GeneratedInjector {
}
