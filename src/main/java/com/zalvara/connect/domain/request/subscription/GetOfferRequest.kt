/*
 * Holds one nullable catalog code, null by default.
 */
package com.zalvara.connect.domain.request.subscription

import com.zalvara.connect.domain.request.IRequest

class GetOfferRequest(var CatalogCode: String? = null) : IRequest
