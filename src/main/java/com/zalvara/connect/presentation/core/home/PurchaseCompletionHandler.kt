/*
 * Serves as a purchase callback: as a function of Purchase, it builds a CompletePurchaseRequest
 * from the purchase's JSON, first product id and profile id parts, then passes it to the home
 * fragment's view model.
 */
package com.zalvara.connect.presentation.core.home

import com.android.billingclient.api.Purchase
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest

class PurchaseCompletionHandler(
    private val homeFragment: HomeFragment
) : (Purchase) -> Unit{
    override fun invoke(purchase: Purchase) {
        homeFragment.viewModel.completePurchase(
            CompletePurchaseRequest(
                purchase.originalJson,
                purchase.products.firstOrNull() ?: "",
                // obfuscatedProfileId holds "|"-separated parts; the first and the second part are sent
                (purchase.accountIdentifiers?.obfuscatedProfileId ?: "").let { it.substring(0, it.indexOf("|")) },
                (purchase.accountIdentifiers?.obfuscatedProfileId ?: "").let { it.substring(it.indexOf("|") + 1, it.lastIndexOf("|")) }.let { it.substring(0, it.indexOf("|")) },
                null,
                9582
            )
        )
    }
}
