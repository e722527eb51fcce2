/*
 * Hilt_SignUpMethodsFragment casts its component to this interface before injecting.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

public interface SignUpMethodsFragment_GeneratedInjector {
}
