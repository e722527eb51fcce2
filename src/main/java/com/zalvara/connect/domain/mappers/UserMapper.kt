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
     * A null user still yields a UserUi, with every field null, never a null result.
     */
    override fun map(input: User?): UserUi {
        return UserUi(
            accountNumber = input?.accountNumber,
            email = input?.email,
            id = input?.id,
            infoKey = input?.infoKey,
            isVerified = input?.isVerified,
            language = input?.language,
            loginId = input?.loginId,
            loginType = input?.loginType,
            loginTypeLogo = input?.loginTypeLogo,
            name = input?.name,
            partyId = input?.partyId,
            commPreferences = mapCommPreferences(input?.commPreferences),
            partyRoleId = input?.partyRoleId,
            phone = mapUserPhone(input?.phone),
            phoneNumber = input?.phoneNumber,
            profileId = input?.profileId,
            referenceLoginType = input?.referenceLoginType,
            serviceAccountId = input?.serviceAccountId,
            sessionKey = input?.sessionKey,
            socialMediaList = mapSocialMediaInfoList(input?.socialMediaList),
            surname = input?.surname,
            title = input?.title,
            token = input?.token,
            username = input?.username,
            spoilerMode = input?.spoilerMode
        )
    }

    private fun mapCommPreferences(list: List<CommPreference?>?): List<CommPreferenceUi>? {
        // Null entries become CommPreferenceUi with null fields, keeping the list size and order.
        return list?.map { CommPreferenceUi(it?.isEnabled, it?.type) }
    }

    private fun mapSocialMediaInfoList(list: List<SocialMediaInfo?>?): List<SocialMediaInfoUi>? {
        // Positional arguments must follow SocialMediaInfoUi's parameter order; null entries are
        // kept as all-null items.
        return list?.map { SocialMediaInfoUi(it?.title, it?.logo, it?.socialMediaCd, it?.socialMediaType) }
    }

    private fun mapUserPhone(phone: UserPhone?): UserPhoneUi? {
        // A null phone maps to null, unlike null list entries, which become empty objects.
        return phone?.let { UserPhoneUi(it.isRegister, it.areaNo, it.phoneNumber, it.countryNumber) }
    }
}
