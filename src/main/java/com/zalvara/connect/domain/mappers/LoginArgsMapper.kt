package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.loginargs.LoginArgs
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi

class LoginArgsMapper : BaseMapper<LoginArgs, LoginArgsUi> {

    override fun map(input: LoginArgs): LoginArgsUi {
      // Each field is passed through unchanged. Nothing is derived or defaulted here.
      return LoginArgsUi(
          internalLogins = input.internalLogins,
          partners = input.partners,
          signUpAvailable = input.signUpAvailable,
          socialMedias = input.socialMedias,
          loginPageImage = input.loginPageImage,
      )
    }
}
