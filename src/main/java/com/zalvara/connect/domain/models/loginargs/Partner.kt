/*
 * Describes one partner login option with the same six nullable fields as InternalLogin; @Keep
 * stops shrinking tools from removing it.
 */
package com.zalvara.connect.domain.models.loginargs

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Partner(
    val LoginPageUrl: String?,

    val LoginType: Int?,
    val Logo: String?,
    val LogoutPageUrl: String?,
    val Title: String?,
    val RedirectUrl: String?
):Serializable
