/*
 * Empty marker interface implemented by ForgotPasswordDirections$Email; it declares no members.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword;

public interface ForgotPasswordDirections {
}
