/*
 * Empty interface; the Hilt base fragment casts its generated component to this type before it
 * assigns injected fields.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount;

public interface DeleteAccount_GeneratedInjector {
}
