package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.general.user.UserPhone
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.models.login.LoginUser
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.domain.uiModel.login.login.PhoneUi

class LoginUiMapper : BaseMapper<Login, LoginUiData> {
    override fun map(input: Login): LoginUiData {
        return LoginUiData(
            user = mapUser(input.user)
        )
    }

    /**
     * A null user maps to a null LoginUserUi rather than an empty object. The source names
     * IsVerified and commPreferences become isVerified and communicationPreference.
     */
    private fun mapUser(user: LoginUser?): LoginUserUi? {
        return user?.let {
            LoginUserUi(
                accessToken = it.accessToken,
                email = it.email,
                facebookId = it.facebookId,
                hasPackage = it.hasPackage,
                id = it.id,
                infoKey = it.infoKey,
                isVerified = it.IsVerified,
                language = it.language,
                loginId = it.loginId,
                loginType = it.loginType,
                loginTypeLogo = it.loginTypeLogo,
                name = it.name,
                partyRoleId = it.partyRoleId,
                phone = mapPhone(it.phone),
                phoneNumber = it.phoneNumber,
                profileId = it.profileId,
                referenceLoginType = it.referenceLoginType,
                serviceAccountId = it.serviceAccountId,
                sessionKey = it.sessionKey,
                surname = it.surname,
                token = it.token,
                username = it.username,
                communicationPreference = it.commPreferences,
                spoilerMode = it.spoilerMode
            )
        }
    }

    /**
     * A null phone stays null. The source phoneNumber is written to the field named phoneNumer,
     * and IsRegister becomes isRegister.
     */
    private fun mapPhone(phone: UserPhone?): PhoneUi? {
        return phone?.let {
            PhoneUi(
                contactMediumId = it.contactMediumId,
                isRegister = it.IsRegister,
                areaNo = it.areaNo,
                partRoleContactMedRId = it.partRoleContactMedRId,
                contactMediumTypeCd = it.contactMediumTypeCd,
                phoneNumer = it.phoneNumber,
                countryNumber = it.countryNumber,
                contactMediumTechTypeCd = it.contactMediumTechTypeCd
            )
        }
    }
}
