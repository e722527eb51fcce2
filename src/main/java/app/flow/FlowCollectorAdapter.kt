/*
 * Dispatches each emitted value on kind. function and downstream are untyped and cast in emit, so
 * each kind needs matching objects: a predicate or action with a FlowCollector, or a
 * SelectAPlanFragment with a list of MyOfferUi.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.widget.FrameLayout
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import app.offers.OfferUi
import billing.SubscriptionPlan
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Collector shared by several flows: [kind] 0 forwards values while a predicate holds,
 * 1 runs an action before forwarding, any other value shows the offers of a [SelectAPlanFragment].
 */
class FlowCollectorAdapter(
    val kind: Int,
    val function: Any?,
    val downstream: Any?
) : FlowCollector<Any?> {

    /**
     * Builds the action-then-forward variant, kind 1.
     */
    constructor(downstream: FlowCollector<Any?>, function: suspend (Any?) -> Unit) : this(1, function, downstream)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val predicate = function as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    // The AbortFlowException carries this collector so the owning operator can
                    // recognise its own abort and end collection quietly, as takeWhile does.
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                val downstream = this.downstream as FlowCollector<Any?>
                (function as suspend (Any?) -> Unit)(value)
                downstream.emit(value)
            }
            else -> {
                // Here value is the list of SubscriptionPlan products and downstream is the list
                // of offers to show.
                val productDetailsList = value as ArrayList<*>
                val fragment = function as SelectAPlanFragment
                val binding = fragment.binding
                if (binding != null) {
                    (binding.loadingLayout.container as FrameLayout).makeMeGone()
                }
                // only the view model getter is invoked here
                fragment.viewModel
                val offerList = downstream as List<*>
                val offers = ArrayList<OfferUi>()
                for (item in offerList) {
                    val offer = item as MyOfferUi
                    // Attaches the first plan with the offer's productId; an offer with no
                    // matching plan gets a null plan.
                    val plan = productDetailsList.firstOrNull {
                        (it as SubscriptionPlan).productId == offer.productId
                    } as SubscriptionPlan?
                    offers.add(
                        OfferUi(
                            offer.id,
                            offer.name,
                            offer.title,
                            offer.description,
                            offer.duration,
                            offer.durationUnit,
                            offer.price,
                            offer.currency,
                            offer.imageUrl,
                            offer.features,
                            offer.order,
                            offer.productId,
                            offer.offerType,
                            offer.platform,
                            offer.trialDays,
                            offer.discountRate,
                            offer.packageId,
                            offer.isRecommended,
                            offer.priority,
                            offer.isActive,
                            offer.isPurchased,
                            offer.isFree,
                            offer.campaignCode,
                            plan,
                            offer.note
                        )
                    )
                }
                // An empty product list submits nothing. Otherwise one default OfferUi is
                // appended, so three offers give four list items.
                if (!productDetailsList.isEmpty()) {
                    offers.add(OfferUi())
                    fragment.offerAdapter.submitList(offers)
                }
            }
        }
    }
}
