package com.zalvara.connect.presentation.login.loginargs;

/**
 * Marker that the component must implement, because inject casts to it.
 */
public interface LoginFragment_GeneratedInjector {
}
