/*
 * Hilt_VerifyPhoneFragment casts its component to this type before injecting.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

public interface VerifyPhoneFragment_GeneratedInjector {
}
