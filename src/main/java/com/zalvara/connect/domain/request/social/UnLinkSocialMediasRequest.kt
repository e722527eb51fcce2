/*
 * Holds only a nullable SocialMediaType number and, unlike the linking request, does not implement
 * IRequest.
 */
package com.zalvara.connect.domain.request.social

data class UnLinkSocialMediasRequest(
    var SocialMediaType: Int? = null,
) {
    /**
     * Output looks like UnLinkSocialMediasRequest(SocialMediaType=2) for a type of 2.
     */
    override fun toString(): String = buildString {
        append("UnLinkSocialMediasRequest(")
        append("SocialMediaType=$SocialMediaType")
        append(")")
    }
}
