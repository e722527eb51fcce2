/*
 * Immutable value of login page options; any field may be null.
 */
package com.zalvara.connect.domain.uiModel.login.loginArgs

import com.zalvara.connect.domain.models.loginargs.InternalLogin
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import java.io.Serializable

/**
 * Java serialization also writes the nested list elements, so their types must be Serializable
 * too.
 */
data class LoginArgsUi(
    val internalLogins: List<InternalLogin>?,
    val partners: List<Partner>?,
    val signUpAvailable: Boolean?,
    val socialMedias: List<SocialMedia>?,
    val loginPageImage: String?
):Serializable
