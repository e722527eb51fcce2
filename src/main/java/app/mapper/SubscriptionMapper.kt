/*
 * Turns a Subscription response into the SubscriptionUi that the subscription screens show. Each
 * current entry is copied field by field into a CurrentUi. Each history entry is reduced to its
 * name, billing period and valid-through date. A null Current or History list stays null, and an
 * empty list maps to an empty list.
 */
package app.mapper

import com.zalvara.connect.domain.mappers.BaseMapper
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import com.zalvara.connect.domain.uiModel.subs.model.HistoryUi
import com.zalvara.connect.domain.uiModel.subs.model.SubscriptionUi

/**
 * The account's subscriptions for the current and history tabs; a null list stays null.
 */
class SubscriptionMapper : BaseMapper<Subscription, SubscriptionUi> {
    override fun map(input: Subscription): SubscriptionUi {
        // History entries are built with positional arguments, so they must follow HistoryUi's
        // parameter order. Current entries use named arguments and do not depend on order.
        return SubscriptionUi(
            Current = input.Current?.map {
                CurrentUi(
                    billingPeriod = it.BillingPeriod,
                    cancelRequested = it.CancelRequested,
                    cancelable = it.Cancelable,
                    currency = it.Currency,
                    dropDate = it.DropDate,
                    endDate = it.EndDate,
                    id = it.Id,
                    isAutoRepeated = it.IsAutoRepeated,
                    name = it.Name,
                    offerType = it.OfferType,
                    paymentMethodType = it.PaymentMethodType,
                    planDetails = it.PlanDetails,
                    price = it.Price,
                    productId = it.ProductId,
                    renewDate = it.RenewDate,
                    isPending = it.IsPending
                )
            },
            History = input.History?.map { HistoryUi(it.Name, it.BillingPeriod, it.ValidThru) }
        )
    }
}
