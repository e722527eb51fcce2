/*
 * Holds one nullable customer order ID, null by default.
 */
package com.zalvara.connect.domain.request.subscription

import com.zalvara.connect.domain.request.IRequest

class CancelOrderRequest(var CustomerOrderId: Int? = null) : IRequest
