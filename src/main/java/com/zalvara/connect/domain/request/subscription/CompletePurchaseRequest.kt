/*
 * Bundles the receipt, product ID, order ID and price as required strings; the parent catalog code
 * and payment method spec ID may be null.
 */
package com.zalvara.connect.domain.request.subscription

import com.zalvara.connect.domain.request.IRequest

data class CompletePurchaseRequest(
    var receiptData: String,
    var googleProdId: String,
    var customerOrderId: String,
    var price: String,
    var parentCatalogCode: String?,
    var paymentMethodSpecId : Int?
) : IRequest
