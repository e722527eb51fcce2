/*
 * Empty marker type; Hilt_EditProfileFragment.inject casts its fragment component to it.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile;

public interface EditProfileFragment_GeneratedInjector {
}
