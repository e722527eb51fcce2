/*
 * Marker type that the fragment's component is cast to before injection.
 */
package com.zalvara.connect.presentation.core.account.profile.updateUser;

public interface UpdateUserInfoFragment_GeneratedInjector {
}
