package com.zalvara.connect.frameworks.network.remote

import com.android.billingclient.api.Purchase
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseGoogleCloud {

    fun postPurchase(purchase: Purchase) {
        // Returns at once; the send runs in a new scope nobody keeps, so the caller gets no
        // result.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            sendPurchase(purchase)
        }
    }

    /**
     * No address of the purchase service is known, so the purchase is recorded in the log; the
     * backend learns of it through subscription/complete-purchase.
     */
    private fun sendPurchase(purchase: Purchase) {
        Log.i("PurchaseGoogleCloud", "purchase ${purchase.orderId} ${purchase.products}")
    }
}
