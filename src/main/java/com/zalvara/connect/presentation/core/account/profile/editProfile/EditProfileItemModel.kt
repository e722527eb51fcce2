/*
 * Wraps a serializable list of untyped, nullable edit profile entries.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile

import java.io.Serializable

data class EditProfileItemModel(
    val data: List<Any?>
) : Serializable
