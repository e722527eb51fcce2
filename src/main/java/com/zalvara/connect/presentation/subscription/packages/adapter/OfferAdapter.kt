package com.zalvara.connect.presentation.subscription.packages.adapter

import android.content.Context
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.zalvara.connect.apac.R
import com.zalvara.connect.extensions.convertToPrice
import com.zalvara.connect.extensions.createSpannableText
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.databinding.ItemShowcaseBinding
import com.zalvara.connect.presentation.databinding.ItemVoucherCodeBinding
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kotlin.math.round

class OfferAdapter :
    BaseAdapter(getDiffUtilCallBack()) {

    private lateinit var itemSubscriptionBinding: ItemShowcaseBinding

    private lateinit var itemVoucherCodeBinding: ItemVoucherCodeBinding

    private val VIEW_TYPE_SUBSCRIPTION = 0
    private val VIEW_TYPE_VOUCHER = 1

    var selectedPosition: Int = -1

    /**
     * The last position is always the voucher row and every earlier one is an offer; bindView
     * splits on the same index, so the two must stay in step. An empty list has no positions, so
     * lastIndex -1 never matches.
     */
    override fun getItemViewType(position: Int): Int {
        val currentList = mDiffer.currentList
        return when (position) {
            currentList.lastIndex -> VIEW_TYPE_VOUCHER
            else -> VIEW_TYPE_SUBSCRIPTION
        }
    }

    /**
     * Each holder keeps its own binding. The lateinit fields only hold whichever view was inflated
     * most recently.
     */
    override fun createView(context: Context, parent: ViewGroup, inflater: LayoutInflater, viewType: Int,): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SUBSCRIPTION -> {
                itemSubscriptionBinding = ItemShowcaseBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false))
                OfferViewHolder(itemSubscriptionBinding)
            }

            VIEW_TYPE_VOUCHER -> {
                itemVoucherCodeBinding = ItemVoucherCodeBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_code, parent, false))
                VoucherCodeViewHolder(itemVoucherCodeBinding)
            }
            else -> {
                itemSubscriptionBinding = ItemShowcaseBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false))
                OfferViewHolder(itemSubscriptionBinding)
            }
        }
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val currentList = mDiffer.currentList
        when(position) {
            currentList.lastIndex -> {
                // The cast holds only while getItemViewType maps the last index to
                // VIEW_TYPE_VOUCHER.
                holder as VoucherCodeViewHolder
                val onClickAction: () -> Unit = {
                    voucherClick?.invoke()
                }
                holder.bind(onClickAction)
            }
            else -> {
                val offerHolder = holder as OfferViewHolder
                val item = mDiffer.currentList[position] as MyOfferUi
                // The row is compared with the remembered selection when it is bound, so a
                // recycled view redraws its own checked state.
                val isSelected = selectedPosition == position

                // Gắn dữ liệu mới vào ViewHolder đã được tái chế
                offerHolder.apply {
                    with(binding) {
                        hoursTextView.text = item.title
                        btnEvent.text = item.billingPeriod

                        (llPromotionalShowCase as TextView).apply {
                            // A missing subtitle collapses its view. A missing tag below uses
                            // invisible instead, which keeps its space in the layout.
                            if (!item.subtitle.isNullOrEmpty()) {
                                text = item.subtitle
                                makeMeVisible()
                            } else {
                                makeMeGone()
                            }
                        }

                        daysTextView.text = item.description

                        if(isNullOrEmptyOrContainsNull(item.tag)) {
                            btvPromotionalSubtitleTitle.makeMeInvisible()
                        } else {
                            btvPromotionalSubtitleTitle.makeMeVisible()
                            (llEventShowCase as TextView).text = item.tag
                        }

                        val product = item.productDetails

                        // Only the first subscription offer is read. Zero-priced phases are
                        // skipped, so a free trial never becomes the shown price; with phases of 0
                        // and 49,000,000 micros, the 49,000,000 phase is used.
                        val pricingPhases = product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases
                        val originalPhase = pricingPhases?.pricingPhaseList?.filter { it.priceAmountMicros > 0 }?.minByOrNull { it.priceAmountMicros }
                        val discountedPhase = if ((pricingPhases?.pricingPhaseList?.size ?: 0) > 1) pricingPhases?.pricingPhaseList?.maxByOrNull { it.priceAmountMicros } else null

                        (llEventButton as TextView).apply {
                            if (!item.exPrice.isNullOrEmpty()) {
                                makeMeVisible()
                                text = item.exPrice
                                paintFlags = paintFlags or TextPaint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                makeMeGone()
                            }
                        }

                        val oneTimePurchaseOfferDetails = product?.oneTimePurchaseOfferDetails
                        // Without a subscription phase, the price falls back to the one-time
                        // purchase details.
                        var priceFormatted = originalPhase?.formattedPrice ?: oneTimePurchaseOfferDetails?.formattedPrice
                        val currencyCode = originalPhase?.priceCurrencyCode ?: oneTimePurchaseOfferDetails?.priceCurrencyCode

                        // For IDR the shown price is rebuilt from micros scaled by 1.11. For
                        // example, 49,000,000,000 micros gives 49,000 × 1.11 = 54,390. With no
                        // amount at all, it becomes 0.
                        if (currencyCode == "IDR") {
                            val priceAmountMicros = originalPhase?.priceAmountMicros ?: oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                            priceFormatted = round(priceAmountMicros * 1.11f / 1000000.0).convertToPrice(currencyCode)
                        }

                        if (product?.productType == BillingClient.ProductType.SUBS) {
                            minutesTextView.text = createSpannableText(
                                daysTextView.context,
                                priceFormatted ?: "",
                                "",
                                R.font.league_spartan_extra_bold,
                                R.font.league_spartan_regular
                            )

                        } else {
                            minutesTextView.text = createSpannableText(
                                daysTextView.context,
                                priceFormatted ?: "",
                                "",
                                R.font.league_spartan_extra_bold,
                                R.font.league_spartan_regular
                            )
                        }

                        (btnPromotinal as MaterialCardView).apply {
                            if (isSelected) {
                                ivPlay.setImageResource(R.drawable.ic_cb_primary_purple)
                                strokeColor = context.getColor(R.color.secondary_light_purple)
                            } else {
                                ivPlay.setImageResource(R.drawable.ic_cb_dark_gray_empty)
                                strokeColor = context.getColor(R.color.transparent)
                            }
                        }

                        (btvTitle as MaterialTextView).apply {
                            paintFlags = paintFlags or TextPaint.STRIKE_THRU_TEXT_FLAG
                        }

                        // When planIncludes is empty, the nested list keeps its old items but
                        // stays hidden.
                        if (item.planIncludes.isNullOrEmpty()) {
                            btvPromotionalTitle.makeMeGone()
                        } else {
                            btvPromotionalTitle.makeMeVisible()
                            offerHolder.planIncludeAdapter.submitList(item.planIncludes)
                        }

                        // Tapping the image goes through the card's own listener, so both follow
                        // the same selection path.
                        ivShowcase.setOnClickListener {
                            btnPromotinal.performClick()
                        }

                        btnPromotinal.setOnClickListener {
                            // The position is read at click time because the bound position can be
                            // stale after list updates.
                            val selectedItemPosition = offerHolder.absoluteAdapterPosition

                            if (selectedItemPosition != RecyclerView.NO_POSITION) {
                                // Phát sự kiện cho vị trí mới được chọn
                                onClick?.invoke(item, mDiffer.currentList as List<MyOfferUi>)
                                // The old row is refreshed before selectedPosition is overwritten,
                                // so both the previous and the new row redraw.
                                notifyItemChanged(selectedPosition, Unit)

                                // Cập nhật vị trí được chọn và thông báo sự thay đổi
                                selectedPosition = selectedItemPosition
                                notifyItemChanged(selectedPosition, Unit)
                            }
                        }
                    }
                }
            }
        }
    }

    private var onClick: ((product: MyOfferUi, list: List<MyOfferUi>) -> Unit)? = null

    fun setOnClick(onClick: (product: MyOfferUi, list: List<MyOfferUi>) -> Unit) {
        // The callback gets the tapped item together with the full current list, including the
        // trailing voucher entry.
        this.onClick = { product: MyOfferUi, list: List<MyOfferUi> -> onClick(product, list) }
    }

    /**
     * Stays null until setVoucherClick is called, and until then voucher taps do nothing.
     */
    @set:JvmName("voucherClickOf")
    var voucherClick: (() -> Unit)? = null

    fun setVoucherClick(voucherClick: () -> Unit) {
        this.voucherClick = voucherClick
    }
}
