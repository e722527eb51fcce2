package com.zalvara.connect.presentation.login.signup.fragments;

/**
 * Hilt_VerifyEmailFragment casts its component to this type before injecting.
 */
public interface VerifyEmailFragment_GeneratedInjector {
}
