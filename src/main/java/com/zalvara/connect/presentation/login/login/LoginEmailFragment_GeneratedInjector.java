/*
 * Empty type that inject casts the fragment component to first.
 */
package com.zalvara.connect.presentation.login.login;

public interface LoginEmailFragment_GeneratedInjector {
}
