/*
 * Turns a possibly null User into a UserUi. Scalar fields are copied straight across, and the
 * three nested parts (communication preferences, phone and social media list) go through private
 * helpers. Nothing is validated or defaulted, so absent values stay null all the way through.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.account.CommPreference
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.general.user.UserPhone
import com.zalvara.connect.domain.models.social.SocialMediaInfo
import com.zalvara.connect.domain.uiModel.user.CommPreferenceUi
import com.zalvara.connect.domain.uiModel.user.SocialMediaInfoUi
import com.zalvara.connect.domain.uiModel.user.UserPhoneUi
import com.zalvara.connect.domain.uiModel.user.UserUi

class UserMapper: BaseMapper<User?, UserUi> {
    /**
     * A null input still produces a UserUi with every property null, so callers never receive null
     * from this mapper.
     */
    override fun map(input: User?): UserUi {
        return UserUi(
            accountNumber = input?.AccountNumber,
            email = input?.Email,
            id = input?.Id,
            infoKey = input?.InfoKey,
            isVerified = input?.IsVerified,
            language = input?.Language,
            loginId = input?.LoginId,
            loginType = input?.LoginType,
            loginTypeLogo = input?.LoginTypeLogo,
            name = input?.Name,
            partyId = input?.PartyId,
            commPreferences = mapCommPreferences(input?.CommPreferences),
            partyRoleId = input?.PartyRoleId,
            phone = mapUserPhone(input?.Phone),
            phoneNumber = input?.PhoneNumber,
            profileId = input?.ProfileId,
            referenceLoginType = input?.ReferenceLoginType,
            serviceAccountId = input?.ServiceAccountId,
            sessionKey = input?.SessionKey,
            socialMediaList = mapSocialMediaInfoList(input?.SocialMediaList),
            surname = input?.Surname,
            title = input?.Title,
            token = input?.Token,
            username = input?.Username,
            spoilerMode = input?.SpoilerMode
        )
    }

    private fun mapCommPreferences(list: List<CommPreference?>?): List<CommPreferenceUi>? {
        // Null entries become CommPreferenceUi instances with both fields null instead of being
        // filtered out, so list length and order match the source.
        return list?.map { CommPreferenceUi(it?.IsEnabled, it?.Type) }
    }

    private fun mapSocialMediaInfoList(list: List<SocialMediaInfo?>?): List<SocialMediaInfoUi>? {
        return list?.map { SocialMediaInfoUi(it?.Title, it?.Logo, it?.SocialMediaCd, it?.SocialMediaType) }
    }

    private fun mapUserPhone(phone: UserPhone?): UserPhoneUi? {
        // Arguments are positional, so their order must match the UserPhoneUi constructor; a null
        // phone maps to null rather than to an empty object.
        return phone?.let { UserPhoneUi(it.IsRegister, it.AreaNo, it.PhoneNumber, it.CountryNumber) }
    }
}
