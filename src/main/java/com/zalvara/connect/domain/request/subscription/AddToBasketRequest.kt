/*
 * Holds the from and to offer IDs, a billing frequency with its type, and three nullable
 * offer-kind flags; only Type has a non-null default.
 */
package com.zalvara.connect.domain.request.subscription

import com.zalvara.connect.domain.request.IRequest

class AddToBasketRequest(
    var OfferToId: Int? = null,
    var OfferFromId: Int? = null,
    var Frequency: Int? = null,
    var FrequencyType: String? = null,
    var Type: Int = 3,
    var IsIntroOffer: Boolean? = null,
    var IsSubscriptionOffer: Boolean? = null,
    var IsFreeTrial: Boolean? = null,
) : IRequest
