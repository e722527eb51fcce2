/*
 * Turns a login response into UI data by mapping the user and, inside it, the phone. Each level
 * returns null when its source is null, so a missing user or phone shows up as null in the UI
 * data, never as an empty object.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.general.user.UserPhone
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.models.login.LoginUser
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.domain.uiModel.login.login.PhoneUi

class LoginUiMapper : BaseMapper<Login, LoginUiData> {
    /**
     * The result always exists, but its User is null whenever input.User is null.
     */
    override fun map(input: Login): LoginUiData {
        return LoginUiData(
            User = mapUser(input.User)
        )
    }

    /**
     * A null user maps to a null LoginUserUi rather than an empty object. The source names
     * IsVerified and commPreferences become isVerified and commPreferences.
     */
    private fun mapUser(user: LoginUser?): LoginUserUi? {
        return user?.let {
            // Every field is copied straight across except phone, which goes through mapPhone. A
            // user with no Phone gets a null phone while its phoneNumber is still copied.
            LoginUserUi(
                accessToken = it.AccessToken,
                email = it.Email,
                facebookId = it.FacebookId,
                hasPackage = it.HasPackage,
                id = it.Id,
                infoKey = it.InfoKey,
                isVerified = it.IsVerified,
                language = it.Language,
                loginId = it.LoginId,
                loginType = it.LoginType,
                loginTypeLogo = it.LoginTypeLogo,
                name = it.Name,
                partyRoleId = it.PartyRoleId,
                phone = mapPhone(it.Phone),
                phoneNumber = it.PhoneNumber,
                profileId = it.ProfileId,
                referenceLoginType = it.ReferenceLoginType,
                serviceAccountId = it.ServiceAccountId,
                sessionKey = it.SessionKey,
                surname = it.Surname,
                token = it.Token,
                username = it.Username,
                commPreferences = it.commPreferences,
                spoilerMode = it.SpoilerMode
            )
        }
    }

    /**
     * A null phone stays null. The source phoneNumber is written to PhoneNumber.
     */
    private fun mapPhone(phone: UserPhone?): PhoneUi? {
        return phone?.let {
            // All eight phone fields are copied directly, with no checks or defaults.
            PhoneUi(
                ContactMediumId = it.ContactMediumId,
                IsRegister = it.IsRegister,
                AreaNo = it.AreaNo,
                PartRoleContactMedRId = it.PartRoleContactMedRId,
                ContactMediumTypeCd = it.ContactMediumTypeCd,
                PhoneNumber = it.PhoneNumber,
                CountryNumber = it.CountryNumber,
                ContactMediumTechTypeCd = it.ContactMediumTechTypeCd
            )
        }
    }
}
