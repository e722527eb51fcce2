/*
 * Empty interface that declares no members of its own.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

public interface SignUpAccountName_GeneratedInjector {
}
