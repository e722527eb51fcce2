/*
 * Pairs an edit profile key with the user data it shows, possibly null.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile

import com.zalvara.connect.domain.uiModel.user.UserUi
import java.io.Serializable

data class EditProfileItem(
    val key: EditProfileKeyEnum,
    val value: UserUi?
) : Serializable
