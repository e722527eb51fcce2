/*
 * Copies login options into their UI model. List fields that are null in the source stay null
 * rather than becoming empty lists.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.loginargs.LoginArgs
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi

class LoginArgsMapper : BaseMapper<LoginArgs, LoginArgsUi> {

    override fun map(input: LoginArgs): LoginArgsUi {
      // Each field is passed through; only null list entries are dropped.
      return LoginArgsUi(
          internalLogins = input.InternalLogins?.filterNotNull(),
          partners = input.Partners?.filterNotNull(),
          signUpAvailable = input.SignUpAvailable,
          socialMedias = input.SocialMedias?.filterNotNull(),
          loginPageImage = input.LoginPageImage,
      )
    }
}
