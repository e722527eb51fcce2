/*
 * Describes one social media entry, which is Serializable and may nest further entries of its own
 * type.
 */
package com.zalvara.connect.domain.uiModel.user

import java.io.Serializable

data class SocialMediaInfoUi(
    val title: String?,
    val logo: String?,
    val socialMediaCd: String?,
    val socialMediaType: Int?,
    var userLinkedSocialMedias: List<SocialMediaInfoUi>? = null
):Serializable
