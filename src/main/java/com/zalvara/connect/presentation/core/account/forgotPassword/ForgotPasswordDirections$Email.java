/*
 * Holds three distinct ForgotPasswordDirections$Email objects; with no equals override, they
 * differ by identity.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword;

public final class ForgotPasswordDirections$Email implements ForgotPasswordDirections {
    public static final ForgotPasswordDirections$Email INSTANCE;

    public static final ForgotPasswordDirections$Email instance2;

    public static final ForgotPasswordDirections$Email instance3;

    static {
        // Built in the static initializer, so all three exist before any field is read.
        INSTANCE = new ForgotPasswordDirections$Email();
        instance2 = new ForgotPasswordDirections$Email();
        instance3 = new ForgotPasswordDirections$Email();
    }
}
