/*
 * Records a completed purchase once product details arrive through the i_2 callback. Type 0 reads
 * currency and price from the first product's h chain; any other type reads them from its a()
 * value. Both branches log these values, then pass the purchase's b() value, the product's c, the
 * currency and the price to logPurchase on viewModel.brazeHelper together with
 * viewModel.appsFlyerHelper.
 */
package app.billing

import analytics.logPurchase
import android.util.Log
import com.android.billingclient.api.Purchase
import com.zalvara.connect.extensions.toFormattedPrice
import com.zalvara.connect.presentation.subscription.BillingHelper
import u.c
import u.h_2
import u.i_2

class PurchaseSuccessListener(private val purchase: Purchase, private val viewModel: BillingHelper, private val type: Int) : i_2 {
    /**
     * Only the first product is used; an empty list logs and records nothing.
     */
    override fun a(result: c, productDetailList: ArrayList<h_2>) {

        when (type) {
            0 -> {

                if (productDetailList.isNotEmpty()) {
                    Log.d("BillingHelper", "Success payment subs contentType ${productDetailList.first().d}")
                    Log.d("BillingHelper", "Success payment subs productId ${productDetailList.first().c}")
                    // The currency is taken from the last entry of h.first().b.a, with an empty
                    // string as fallback; h.first() throws if h is an empty list.
                    Log.d("BillingHelper", "Success payment subs currency ${productDetailList.first().h?.first()?.b?.a?.lastOrNull()?.c ?: ""}")
                    Log.d("BillingHelper", "Success payment subs receiptID ${purchase.b()}")

                    // A null purchase.b() is sent as an empty string.
                    viewModel.brazeHelper.logPurchase(viewModel.appsFlyerHelper,purchase.b() ?: "",
                        productDetailList.first().c,
                        productDetailList.first().h?.first()?.b?.a?.lastOrNull()?.c ?: "",
                        productDetailList.first().h?.first()?.b?.a?.lastOrNull()?.b.toFormattedPrice())
                }

            }
            else -> {
                if (productDetailList.isNotEmpty()) {
                    Log.d("BillingHelper", "Success payment inapp contentType ${productDetailList.first().d}")
                    Log.d("BillingHelper", "Success payment inapp productId ${productDetailList.first().c}")
                    Log.d("BillingHelper", "Success payment inapp currency ${productDetailList.first().a()?.c}")
                    Log.d("BillingHelper", "Success payment receiptID ${purchase.b()}")
                    // A missing c or a() currency becomes an empty string, while a null price is
                    // passed as-is to toFormattedPrice.
                    viewModel.brazeHelper.logPurchase(viewModel.appsFlyerHelper,purchase.b() ?: "",
                        productDetailList.first().c ?: "", productDetailList.first().a()?.c ?: "",
                        productDetailList.first().a()?.b.toFormattedPrice()
                    )
                }

            }
        }

    }
}
