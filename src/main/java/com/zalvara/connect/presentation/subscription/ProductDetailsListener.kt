/*
 * Implements i_2, and its a override collects product details into the list given at construction.
 * It then hands that whole list to BillingHelper on the main thread. The same class serves two
 * steps, told apart by callbackType.
 */
package com.zalvara.connect.presentation.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import u.c
import u.i_2

class ProductDetailsListener(
    private val productList: ArrayList<ProductDetails>,
    private val billingHelper: BillingHelper,
    private val callbackType: Int
) : i_2 {
    /**
     * Both branches append rather than replace, so the list passed on grows with every call. A
     * callbackType of 0 continues with getProductDetails2, and any other value continues with
     * getProductDetails3.
     */
    override fun a(result: c, productDetailList: ArrayList<ProductDetails>) {
        // callbackType selects which BillingHelper continuation runs
        when (callbackType) {
            0 -> {
                productList.addAll(productDetailList)
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        billingHelper.getProductDetails2(productList)
                    }
                }
            }
            else -> {
                productList.addAll(productDetailList)
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        billingHelper.getProductDetails3(productList)
                    }
                }
            }
        }
    }
}
