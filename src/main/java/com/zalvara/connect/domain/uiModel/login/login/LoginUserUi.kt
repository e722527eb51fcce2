/*
 * Holds a user's nullable identity, session, contact and preference fields; as a data class, its
 * equals, hashCode and copy cover every constructor property.
 */
package com.zalvara.connect.domain.uiModel.login.login

import com.zalvara.connect.domain.uiModel.user.CommPreferenceUi

/**
 * Only commPreferences defaults to null, so callers must pass every other argument, even when its
 * value is null.
 */
data class LoginUserUi(
    val accessToken: String?,
    val email: String?,
    val facebookId: String?,
    val hasPackage: Boolean?,
    val id: Int?,
    val infoKey: String?,
    val isVerified: Boolean?,
    val language: String?,
    val loginId: String?,
    val loginType: Int?,
    val loginTypeLogo: String?,
    val name: String?,
    val partyRoleId: Int?,
    val phone: PhoneUi?,
    val phoneNumber: String?,
    val profileId: String?,
    val referenceLoginType: Int?,
    val serviceAccountId: Int?,
    val sessionKey: String?,
    val surname: String?,
    val token: String?,
    val username: String?,
    val commPreferences: List<CommPreferenceUi>? = null,
    val spoilerMode : Boolean?
)
