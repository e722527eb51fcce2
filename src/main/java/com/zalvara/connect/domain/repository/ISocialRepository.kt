/*
 * Declares the suspending social-account calls: fetching social accounts with no input, and
 * linking or unlinking through their own request types. The link and unlink calls both return a
 * generic ResponseModel, and every result comes back in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.social.SocialAccountModel
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest

interface ISocialRepository {
    suspend fun getSocialAccounts(): State<SocialAccountModel>
    suspend fun linkSocialMedias(request: LinkSocialMediasRequest): State<ResponseModel>
    suspend fun unLinkSocialMedias(request: UnLinkSocialMediasRequest): State<ResponseModel>
}
