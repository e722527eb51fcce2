/*
 * Empty marker type; Hilt_ForgotPasswordFragment casts its fragment component to it before
 * injecting.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword;

public interface ForgotPasswordFragment_GeneratedInjector {
}
