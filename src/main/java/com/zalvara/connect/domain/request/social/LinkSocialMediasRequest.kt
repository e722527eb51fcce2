/*
 * Mutable request holding a Code, a PassCode and a SocialMediaType number, each nullable with a
 * null default, and typed as an IRequest.
 */
package com.zalvara.connect.domain.request.social

import com.zalvara.connect.domain.request.IRequest

data class LinkSocialMediasRequest(
    var Code: String? = null,
    var PassCode: String? = null,
    var SocialMediaType: Int? = null,
) : IRequest{
    /**
     * Text lists all three properties in declaration order, so a null value shows as the word
     * null.
     */
    override fun toString(): String = buildString {
        append("LinkSocialMediasRequest(")
        append("Code=$Code, ")
        append("PassCode=$PassCode, ")
        append("SocialMediaType=$SocialMediaType")
        append(")")
    }
}
