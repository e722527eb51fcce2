/*
 * Empty type the onAttach overloads cast the fragment component to first.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

public interface CreatePasswordFragment_GeneratedInjector {
}
