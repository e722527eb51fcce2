/*
 * Pairs a nullable EpgId with a nullable CmsContentId in one IRequest, with no defaults for
 * either.
 */
package com.zalvara.connect.domain.request.content

import com.zalvara.connect.domain.request.IRequest

class ContentDataRequest(
    val EpgId: String?,
    val CmsContentId: String?
) : IRequest
