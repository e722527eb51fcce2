/*
 * Empty interface; the Hilt base fragment casts its generated component to this type during
 * injection.
 */
package com.zalvara.connect.presentation.core.account.country;

public interface AccountCountrySelectionFragment_GeneratedInjector {
}
