/*
 * Mirrors InternalLogin field for field for a social-media login option; every value is nullable,
 * so callers must handle absent data.
 */
package com.zalvara.connect.domain.models.loginargs

import java.io.Serializable

data class SocialMedia(
    val LoginPageUrl: String?,
    val LoginType: Int?,
    val Logo: String?,
    val LogoutPageUrl: String?,
    val Title: String?,
    val RedirectUrl: String?
):Serializable
