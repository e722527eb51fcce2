/*
 * Routes each billing outcome to the plan-selection fragment. Success, error and cancel each start
 * the matching fragment handler in a coroutine on the fragment's lifecycle scope. A pending
 * purchase is only logged, and a purchased one becomes a complete-purchase request on the
 * fragment's view model. Being a function of (status, data), an instance can be handed over
 * directly as the billing callback. The purchased branch reads the catalog code and payment method
 * spec id from the class-level shared adapter factory, so null is sent for both when that factory
 * is unset.
 */
package com.zalvara.connect.presentation.subscription.packages

import android.util.Log
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import androidx.lifecycle.lifecycleScope
import com.zalvara.connect.presentation.subscription.BillingHelperResultData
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
            // The store's four outcomes (BillingHelper): purchased, pending, cancelled, error.
            BillingResultStatus.SUCCEEDED -> {
                Log.d("SelectAPlanFragment", "${resultData.code}")
                // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled once
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onBillingSucceeded(resultData)
                }
            }

            BillingResultStatus.OnError -> {
                fragment.lifecycleScope.launch {
                    fragment.onBillingFailed()
                }
                Log.d("SelectAPlanFragment", "${resultData.errorMessage}")
            }

            // This only logs. The purchase is completed once the store reports it purchased.
            BillingResultStatus.OnPending -> {
                Log.d("SelectAPlanFragment", "${resultData.purchase}")
            }

            BillingResultStatus.OnPurchased -> {
                Log.d("SelectAPlanFragment", "${resultData.purchase}")
                val purchase = resultData.purchase
                // The billing flow set the profile id to "orderId|price|currency|base"
                // (BillingProductDetailsListener); the order id and the price go to the backend.
                val profileId = purchase?.accountIdentifiers?.obfuscatedProfileId ?: ""
                // The parsing needs at least three '|' separators. For example, "ORD1|4.99|USD|X"
                // gives "4.99|USD" here, whose part before '|' is the price "4.99", while the text
                // before the first '|' is the order id "ORD1".
                val afterOrderId =
                    profileId.substring(profileId.indexOf("|") + 1, profileId.lastIndexOf("|"))
                fragment.viewModel.completePurchase(
                    DataLoader(State.IdleState),
                    CompletePurchaseRequest(
                        purchase?.originalJson ?: "",
                        purchase?.products?.firstOrNull() ?: "",
                        profileId.substring(0, profileId.indexOf("|")),
                        afterOrderId.substring(0, afterOrderId.indexOf("|")),
                        SelectAPlanFragment.sharedAdapterFactory?.parentCatalogCode,
                        SelectAPlanFragment.sharedAdapterFactory?.paymentMethodSpecId,
                    ),
                )
            }

            BillingResultStatus.OnCancelled -> {
                fragment.lifecycleScope.launch {
                    fragment.onBillingCanceled()
                }
                Log.d("SelectAPlanFragment", "OnCanceled")
            }

            else -> Unit
        }
    }
}
