/*
 * Groups the internal, partner and social-media login options with a sign-up flag and page image;
 * each list and element may be null.
 */
package com.zalvara.connect.domain.models.loginargs

import androidx.annotation.Keep

@Keep
data class LoginArgs(
    val InternalLogins: List<InternalLogin?>?,
    val Partners: List<Partner?>?,
    val SignUpAvailable: Boolean?,
    val SocialMedias: List<SocialMedia?>?,
    val LoginPageImage: String?
)
