/*
 * Appends a product-details response to the caller's list and publishes the whole list on the main
 * dispatcher. A classId of 0 emits to the helper's subscription flow, and any other value emits to
 * the in-app flow.
 */
package com.zalvara.connect.presentation.subscription

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingProductListCollector(private val productList: ArrayList<ProductDetails>,
                                  private val helper: BillingHelper, private val classId: Int)
    : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        when (classId) {
            0 -> {
                // The list is never cleared here, so each response adds to earlier ones and the
                // emitted list keeps growing, duplicates included.
                productList.addAll(list)
                CoroutineScope(Dispatchers.Main).launch {
                    helper._getDetailSub.emit(productList)
                }
            }
            else -> {
                productList.addAll(list)
                CoroutineScope(Dispatchers.Main).launch {
                    helper._getDetailInApp.emit(productList)
                }
            }
        }
    }
}
