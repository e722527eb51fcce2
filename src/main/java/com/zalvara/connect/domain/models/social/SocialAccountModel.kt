/*
 * Wraps a non-null list of SocialMediaInfo entries.
 */
package com.zalvara.connect.domain.models.social

data class SocialAccountModel(
    val SocialMediaInfos: List<SocialMediaInfo>
)
