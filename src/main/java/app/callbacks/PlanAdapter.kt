/*
 * Shows a list of subscription offers as selectable cards, followed by one voucher card as the
 * last row. getItemViewType and bindItem both treat the last position as the voucher row and every
 * earlier position as an offer, so each row is built and filled by the matching holder type. The
 * single selection lives in selectedPosition: a card click sets it and then rebinds the whole list
 * so exactly one card shows the selected look. Clicks are passed out through planListener for
 * offers and voucherListener for the voucher.
 */
package app.callbacks

import activity.BaseListAdapter
import app.binding.PosterCardBinding
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import app.subscription.plan.SelectAPlanActions
import app.text.GeneralUtils
import bindings.CardContainerBinding
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.extensions.convertToPrice
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.round
import com.zalvara.connect.extensions.strikeThrough

class PlanAdapter() :
    BaseListAdapter<Any>(BaseRvItemListener.diffCallback()) {
    /**
     * Each holder creation overwrites these, so they only ever hold the most recently inflated
     * binding.
     */
    private lateinit var itemSubscriptionBinding: PosterCardBinding
    private lateinit var itemVoucherCodeBinding:  CardContainerBinding
    private val voucherViewType = 1

    /**
     * -1 means no card is selected, because no adapter position equals it.
     */
    var selectedPosition: Int = -1

    var planListener: CallbackDispatcher<Any>? = null
    var voucherListener: SelectAPlanActions? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {

        // Precondition: only the last item may be non-offer; any earlier item is cast to MyOfferUi
        // and fails if it is anything else.
        val isLastItem = position == currentList.lastIndex
        if (isLastItem) {
            val voucherViewHolder = holder as BindingViewHolder<CardContainerBinding>
            setupVoucherViewHolder(voucherViewHolder)
        } else {


            val subscriptionHolder = holder as DetailViewHolder
            val planBean = getItem(position) as MyOfferUi
            val item = selectedPosition == position
            // Reassigning the selection and rebinding every row clears the stroke and icon on the
            // previously selected card; an empty list never reaches this method.
            val listener = { clickedPosition: Int ->
                selectedPosition = clickedPosition
                notifyDataSetChanged()
            }
            val binding = subscriptionHolder.binding

            binding.dateView.text = planBean.title
            binding.titleView.text = planBean.billingPeriod
            val rating = binding.tvSubtitle
            if (planBean.subtitle.isNullOrEmpty()) rating.makeMeGone() else {
                rating.text = planBean.subtitle
                rating.makeMeVisible()
            }

            binding.subtitleView.text = planBean.description
            if (!planBean.tag.isNullOrEmptyOrContainsNull()) {
                val badge = binding.cvSaveMoney
                badge.makeMeVisible()
                binding.rightBadge.text = planBean.tag
            } else {
                // Invisible keeps the badge's space, so cards with and without a tag keep the same
                // layout.
                binding.cvSaveMoney.makeMeInvisible()


            }


            val plan = planBean.productDetails
            val validPrices = plan?.plans?.firstOrNull()?.priceList?.prices
            // Zero or negative amounts are ignored; the cheapest remaining price is used, and if
            // none is left the plan's default price is used below.
            val priceDetail =    validPrices
                ?.filter { it.amount > 0 }
                ?.minByOrNull { it.amount }
            val  expensivePrice =     if (validPrices == null || validPrices.size <= 1) null
            else  validPrices.maxByOrNull{it.amount}
            val exPriceView = binding.tvPriceOld
            if (!planBean.exPrice.isNullOrEmpty()) {
                exPriceView.makeMeVisible()
                exPriceView.strikeThrough(planBean.exPrice)
            } else {
                exPriceView.makeMeGone()
            }

            val defaultPrice = plan?.defaultPrice()
            val period = priceDetail?.price ?: defaultPrice?.price
            val currency =  priceDetail?.currency ?: defaultPrice?.currency
            // Other currencies keep the price text as supplied; IDR and PHP are rebuilt from the
            // numeric amount instead.
            var newPrice: String? = period



            if (currency == "IDR") {
                // Amount is multiplied by a factor and divided by 1e6, then rounded; for example
                // 10,000,000 × 1.11 / 1e6 gives 11.1 before round(0). With no amount at all it
                // falls back to 0L.
                newPrice = ((priceDetail?.amount ?: defaultPrice?.amount ?: 0L) * 1.11f / 1e6).round(0).convertToPrice("IDR")
            }
            if (currency == "PHP") {
                newPrice = ((priceDetail?.amount ?: defaultPrice?.amount ?: 0L) * 1.12f / 1e6).round(0).convertToPrice("₱")
            }
            val isPrioritizeExpensive = plan?.type == "subs"

            // the two numbers are font resource ids
            binding.durationView.text =
                GeneralUtils.formatPrice(
                    binding.subtitleView.context,
                    newPrice ?: "",
                    2131296261,
                    2131296263,
                    ""
                )

            val selectedLayout = binding.primaryCard
            val thumb = binding.thumbnail
            if (item) {
                thumb.setImageResource(R.drawable.ic_plicked)
                selectedLayout.setStrokeColor(selectedLayout.context.getColor(R.color.secondary_focused))
            } else {
                thumb.setImageResource(R.drawable.ic_pnot_clicked)
                selectedLayout.setStrokeColor(selectedLayout.context.getColor(R.color.txt))
            }

            binding.ratingView.paintFlags = binding.ratingView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            val footer = binding.planIncludeContainer
            val planIncludes = planBean.planIncludes
            if (!planIncludes.isNullOrEmpty()) {
                footer.makeMeVisible()

                // Each offer holder owns its own nested adapter for the included-items list, so
                // every row submits its own list.
                subscriptionHolder.adapter.submitList(planIncludes)
            } else footer.makeMeGone()

            // Clicking the logo reuses the card's handler, so both give the same selection and
            // callback.
            binding.logo.setOnClickListener { binding.primaryCard.performClick() }
            selectedLayout.setOnClickListener { view ->
                listener(subscriptionHolder.bindingAdapterPosition)
                planListener?.onItemClick(planBean, selectedPosition, view)
            }
        }
    }

    private fun setupVoucherViewHolder(holder: BindingViewHolder<CardContainerBinding>) {
        // With no voucherListener set, clicks on the voucher card do nothing.
        val trigger = { voucherListener?.invoke() }
        val binding = holder.binding
        binding.textView.setOnClickListener { trigger() }
        binding.cardView.setOnClickListener { trigger() }

    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
       // Any view type other than voucherViewType yields an offer holder, so the final branch
       // matches the first.
       if( viewType == 0){
           itemSubscriptionBinding = PosterCardBinding.bind(
               LayoutInflater.from(parent.context)
                   .inflate(R.layout.item_subscription, parent, false)
           )
           return DetailViewHolder(itemSubscriptionBinding)
       }else if (viewType == voucherViewType) {
          itemVoucherCodeBinding=  CardContainerBinding.bind(LayoutInflater.from(parent.context)
               .inflate(R.layout.card_container, parent, false))
          return BindingViewHolder(itemVoucherCodeBinding)

        } else {
           itemSubscriptionBinding = PosterCardBinding.bind(
               LayoutInflater.from(parent.context)
                   .inflate(R.layout.item_subscription, parent, false)
           )
           return DetailViewHolder(itemSubscriptionBinding)

        }

    }

    override fun getItemViewType(position: Int): Int {
        val isLastItem = position == currentList.lastIndex
        // An empty list has lastIndex -1, so no position is ever the voucher; a one-item list
        // shows only the voucher card.
        return if (isLastItem) {
            voucherViewType
        } else {
            0
        }

    }


}
