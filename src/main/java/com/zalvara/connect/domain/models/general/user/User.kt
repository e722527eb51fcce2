/*
 * Holds a user's account, login, profile, session and preference data as one immutable value, with
 * the phone details kept in a nested UserPhone.
 */
package com.zalvara.connect.domain.models.general.user

import com.zalvara.connect.domain.models.account.CommPreference
import com.zalvara.connect.domain.models.social.SocialMediaInfo
import java.io.Serializable

/**
 * All properties are nullable, so callers must handle absent values. Java serialization also
 * writes Phone, Title and the list elements, so each value held there must itself be serializable.
 */
data class User(
    val AccountNumber: Int?,
    val Email: String?,
    val FacebookId: String?,
    val FavCompetition: String?,
    val FavNationalTeam: String?,
    val FavTeam: String?,
    val FingerPrintId: String?,
    val HasPackage: Boolean?,
    val Id: Int?,
    val InfoKey: String?,
    val IsVerified: Boolean?,
    val Language: String?,
    val LoginId: String?,
    val LoginType: Int?,
    val LoginTypeLogo: String?,
    val Name: String?,
    val PartyId: Int?,
    val CommPreferences: List<CommPreference>?,
    val PartyRoleId: Int?,
    val Phone: UserPhone?,
    val PhoneNumber: String?,
    val ProfileId: String?,
    val ReferenceLoginType: Int?,
    val ServiceAccountId: Int?,
    val SessionKey: String?,
    val SocialMediaList: List<SocialMediaInfo>?,
    val Surname: String?,
    val Title: Any?,
    val Token: String?,
    val Username: String?,
    val SpoilerMode: Boolean?
) : Serializable {

}
