/*
 * Holds a user's account, login, contact and session details as one immutable value; every field
 * is nullable and defaults to null, so any subset can be built, and Serializable lets it pass
 * through Java serialization.
 */
package com.zalvara.connect.domain.uiModel.user

import java.io.Serializable

/**
 * Serialization fails with NotSerializableException unless the nested phone, list elements and the
 * untyped title hold Serializable objects at runtime.
 */
data class UserUi (
    val accountNumber: Int? = null,
    val email: String? = null,
    val id: Int? = null,
    val infoKey: String? = null,
    val isVerified: Boolean? = null,
    val language: String? = null,
    val loginId: String? = null,
    val loginType: Int? = null,
    val loginTypeLogo: String? = null,
    val name: String? = null,
    val partyId: Int? = null,
    val commPreferences: List<CommPreferenceUi>? = null,
    val partyRoleId: Int? = null,
    val phone: UserPhoneUi? = null,
    val phoneNumber: String? = null,
    val profileId: String? = null,
    val referenceLoginType: Int? = null,
    val serviceAccountId: Int? = null,
    val sessionKey: String? = null,
    val socialMediaList: List<SocialMediaInfoUi>? = null,
    val surname: String? = null,
    val title: Any? = null,
    val token: String? = null,
    val username: String? = null,
    val spoilerMode: Boolean? = null
) : Serializable
