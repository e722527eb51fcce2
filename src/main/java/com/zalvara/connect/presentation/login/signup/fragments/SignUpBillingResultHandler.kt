/*
 * Receives each billing outcome as a (status, data) callback and turns it into work on the sign-up
 * fragment. A completed purchase is forwarded to the fragment's view model as a completion
 * request. Errors, data changes and cancellations update the fragment's UI inside its lifecycle
 * scope, and pending outcomes are only logged.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zalvara.connect.presentation.subscription.BillingHelperResultData
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.presentation.subscription.BillingResultStatus
import com.zalvara.connect.presentation.subscription.packages.tellNotPaid
import kotlinx.coroutines.launch

/**
 * Implementing Function2 lets an instance be passed wherever a (BillingResultStatus,
 * BillingHelperResultData) -> Unit lambda is expected.
 */
class SignUpBillingResultHandler(
    private val fragment : SignUpCompleteWithSubsFragment
) : Function2<BillingResultStatus, BillingHelperResultData, Unit> {
    override fun invoke(status: BillingResultStatus, data: BillingHelperResultData) {
        // The store's four outcomes (BillingHelper): purchased, pending, cancelled, error.
        when(status) {
            BillingResultStatus.OnError -> {
                Log.d("SignUpCompleteWithSubsFragment", data.code.toString())
                // lifecycleScope runs the block on the main dispatcher and drops it once the
                // fragment is destroyed, so handleBillingResult runs where views can be touched.
                fragment.lifecycleScope.launch {
                    fragment.handleBillingResult(data)
                }
            }
            BillingResultStatus.EXCEPTION -> {

            }
            BillingResultStatus.OnPending -> {
                Log.d("SignUpCompleteWithSubsFragment", data.purchase.toString())
            }
            BillingResultStatus.OnPurchased -> {
                Log.d("SignUpCompleteWithSubsFragment", data.purchase.toString())
                // This call is made directly, not in lifecycleScope. Missing purchase fields fall
                // back to empty strings, and the catalog code and payment spec id stay null when
                // dismissCallback is null.
                fragment.viewModel.completePurchase(
                    CompletePurchaseRequest(
                        data.purchase?.originalJson ?: "",
                        data.purchase?.products?.firstOrNull() ?: "",
                        (data.purchase?.accountIdentifiers?.obfuscatedProfileId ?: "").let {
                            // The first field is the text before the first "|"; for "a|b|c|d" this
                            // gives "a".
                            it.substring(0, it.indexOf("|"))
                        },
                        (data.purchase?.accountIdentifiers?.obfuscatedProfileId ?: "").let {
                            // The second field takes the text between the first and the last "|"
                            // and then cuts it at its first "|"; for "a|b|c|d" this gives "b|c"
                            // and then "b".
                            it.substring(it.indexOf("|") + 1, it.lastIndexOf("|"))
                        }.let {
                            it.substring(0, it.indexOf("|"))
                        },
                        fragment.viewModel.dismissCallback?.parentCatalogCode,
                        fragment.viewModel.dismissCallback?.paymentMethodSpecId
                    )
                )
            }
            BillingResultStatus.DATA_CHANGE -> {
                fragment.lifecycleScope.launch {
                    fragment.hideLoader()
                }
                Log.d("SignUpCompleteWithSubsFragment", data.errorMessage.toString())
            }
            BillingResultStatus.OnCancelled -> {
                // tellNotPaid is called before hideLoader in the same coroutine, so the loader
                // stays up until the not-paid step has run.
                fragment.lifecycleScope.launch {
                    fragment.tellNotPaid()
                    fragment.hideLoader()
                }
                Log.d("SignUpCompleteWithSubsFragment", "OnCanceled")
            }
            else -> Unit
        }
    }

}
