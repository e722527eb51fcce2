package com.zalvara.connect.frameworks.network.remote

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PurchaseGoogleCloud {

    fun postPurchase(purchase: Purchase) {
        // Returns at once; the send runs in a new scope nobody keeps, so the caller gets no
        // result.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            sendPurchase(purchase)
        }
    }
}
