/*
 * Carries the account, contact and session values of a logged-in user as one immutable record.
 * Every property is nullable, so a missing value is stored as null rather than stopping
 * construction, and the last two default to null so callers may leave them out.
 */
package com.zalvara.connect.domain.models.login

import com.zalvara.connect.domain.models.general.user.UserPhone
import com.zalvara.connect.domain.uiModel.user.CommPreferenceUi

/**
 * The data class supplies equals, hashCode and copy over all 24 constructor properties, including
 * the nested phone and preference list.
 */
data class LoginUser (
    val AccessToken: String?,
    val Email: String?,
    val FacebookId: String?,
    val HasPackage: Boolean?,
    val Id: Int?,
    val InfoKey: String?,
    val IsVerified: Boolean?,
    val Language: String?,
    val LoginId: String?,
    val LoginType: Int?,
    val LoginTypeLogo: String?,
    val Name: String?,
    val PartyRoleId: Int?,
    val Phone: UserPhone?,
    val PhoneNumber: String?,
    val ProfileId: String?,
    val ReferenceLoginType: Int?,
    val ServiceAccountId: Int?,
    val SessionKey: String?,
    val Surname: String?,
    val Token: String?,
    val Username: String?,
    val commPreferences: List<CommPreferenceUi>? = null,
    val SpoilerMode: Boolean? = null
) {
    /**
     * Builds the text with string templates, so a null property prints as null and Phone and
     * commPreferences print through their own toString.
     */
    override fun toString(): String {
        // Lists every property in declaration order, including AccessToken, SessionKey and Token;
        // a property added to the constructor appears here only if it is also added by hand.
        return "LoginUser(" +
                "AccessToken=$AccessToken, " +
                "Email=$Email, " +
                "FacebookId=$FacebookId, " +
                "HasPackage=$HasPackage, " +
                "Id=$Id, " +
                "InfoKey=$InfoKey, " +
                "IsVerified=$IsVerified, " +
                "Language=$Language, " +
                "LoginId=$LoginId, " +
                "LoginType=$LoginType, " +
                "LoginTypeLogo=$LoginTypeLogo, " +
                "Name=$Name, " +
                "PartyRoleId=$PartyRoleId, " +
                "Phone=$Phone, " +
                "PhoneNumber=$PhoneNumber, " +
                "ProfileId=$ProfileId, " +
                "ReferenceLoginType=$ReferenceLoginType, " +
                "ServiceAccountId=$ServiceAccountId, " +
                "SessionKey=$SessionKey, " +
                "Surname=$Surname, " +
                "Token=$Token, " +
                "Username=$Username, " +
                "commPreferences=$commPreferences, " +
                "SpoilerMode=$SpoilerMode" +
                ")"
    }
}
