package com.zalvara.connect.presentation.subscription.packages

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.billing.BillingHelperResultData
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.presentation.subscription.BillingResultStatus
import kotlinx.coroutines.launch

class BillingResultHandler(
    private val fragment: SelectAPlanFragment,
) : (BillingResultStatus, BillingHelperResultData) -> Unit {
    override fun invoke(
        resultStatus: BillingResultStatus,
        resultData: BillingHelperResultData,
    ) {
        when (resultStatus) {
            BillingResultStatus.SUCCEEDED -> {
                // Each launch runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed.
                Log.d("SelectAPlanFragment", "${resultData.code}")
                fragment.lifecycleScope.launch {
                    fragment.onBillingSucceeded(resultData)
                }
            }

            BillingResultStatus.FAILED -> {
                fragment.lifecycleScope.launch {
                    fragment.onBillingFailed()
                }
                Log.d("SelectAPlanFragment", "${resultData.errorMessage}")
            }

            // This only logs. The purchase is completed on COMPLETE_PURCHASED.
            BillingResultStatus.PURCHASED -> {
                Log.d("SelectAPlanFragment", "${resultData.purchase}")
            }

            BillingResultStatus.COMPLETE_PURCHASED -> {
                Log.d("SelectAPlanFragment", "${resultData.purchase}")
                val purchase = resultData.purchase
                // the obfuscated id holds the account id first, then the country, separated by '|'
                val obfuscatedId = purchase?.a()?.obfuscatedAccountId ?: ""
                // The id needs at least three '|' separators. For "123|TR|x|y", afterAccountId is
                // "TR|x", so the country is "TR" and the account id is "123". With fewer
                // separators, such as an empty id, substring throws.
                val afterAccountId =
                    obfuscatedId.substring(obfuscatedId.indexOf("|") + 1, obfuscatedId.lastIndexOf("|"))
                fragment.viewModel.completePurchase(
                    CompletePurchaseRequest(
                        appStoreId = purchase?.a ?: "",
                        orderId = purchase?.c()?.firstOrNull() ?: "",
                        accountId = obfuscatedId.substring(0, obfuscatedId.indexOf("|")),
                        country = afterAccountId.substring(0, afterAccountId.indexOf("|")),
                        couponCode = SelectAPlanFragment.sharedAdapterFactory?.parentCatalogCode,
                        paymentMethodSpecId = SelectAPlanFragment.sharedAdapterFactory?.paymentMethodSpecId,
                    ),
                )
            }

            BillingResultStatus.CANCELED -> {
                fragment.lifecycleScope.launch {
                    fragment.onBillingCanceled()
                }
                Log.d("SelectAPlanFragment", "OnCanceled")
            }

            else -> Unit
        }
    }
}
