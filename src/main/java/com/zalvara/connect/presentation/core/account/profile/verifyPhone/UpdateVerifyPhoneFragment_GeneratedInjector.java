/*
 * Marker type that the fragment's component is cast to for injection.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone;

public interface UpdateVerifyPhoneFragment_GeneratedInjector {
}
