/*
 * Describes one social media entry with title, logo, code, type and link URL, all nullable.
 */
package com.zalvara.connect.domain.models.social

import java.io.Serializable

/**
 * Implements Serializable, so nested userLinkedSocialMedias entries of the same type serialize
 * along with it.
 */
data class SocialMediaInfo(
    val Title: String?,
    val Logo: String?,
    val SocialMediaCd: String?,
    val SocialMediaType: Int?,
    val SocialMediaLinkUrl: String?,
    var userLinkedSocialMedias: List<SocialMediaInfo>? = null
) : Serializable
