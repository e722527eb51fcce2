/*
 * Empty interface in the language package; it declares no members.
 */
package com.zalvara.connect.presentation.core.account.language;

public interface SelectLanguageFragment_GeneratedInjector {
}
