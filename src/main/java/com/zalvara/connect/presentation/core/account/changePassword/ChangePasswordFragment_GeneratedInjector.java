/*
 * Empty interface; the Hilt base fragment casts its generated component to this type before it
 * injects.
 */
package com.zalvara.connect.presentation.core.account.changePassword;

public interface ChangePasswordFragment_GeneratedInjector {
}
