/*
 * Shows a tappable countdown banner image for either a HomeItemUi or a RelatedMenuUi, each with
 * its own click listener. Every item assignment starts the shared timer before loading the image.
 * Removing any child from this layout cancels the timer.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.presentation.databinding.CountDownBannerItemBinding
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.extensions.loadImageFromUrl
import app.poster.CountDownBannerAction
import app.poster.CountDownBannerViewHolder
import viewanim.DelayedRunnable

class CountDownBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = CountDownBannerItemBinding.inflate(LayoutInflater.from(context),this)

    val viewHolder by lazy {
        CountDownBannerViewHolder(this)
    }
    val timer by lazy {
        // Built on first use from CountDownBannerAction; the cast throws ClassCastException if
        // invoke returns anything other than a DelayedRunnable.
        CountDownBannerAction(this, 1).invoke() as DelayedRunnable
    }

    var clickListener:((HomeItemUi?) -> Unit)? = null
    var categoryItem : HomeItemUi? = null
        set(value) {
            field = value
            timer.start(true)
            categoryItem?.data?.imagePath?.let { binding.ivBannerCountDown.loadImageFromUrl(it) }
            // The listener and the item are read at tap time, so the listener may be set after the
            // item.
            binding.ivBannerCountDown.setOnClickListener { clickListener?.invoke(categoryItem) }
        }


    var clickRelatedItemListener:((RelatedMenuUi?) -> Unit)? = null
    var categoryRelatedMenuUi : RelatedMenuUi? = null
        set(value) {
            field = value
            timer.start(true)
            categoryRelatedMenuUi?.data?.imagePath?.let { binding.ivBannerCountDown.loadImageFromUrl(it) }
            binding.ivBannerCountDown.setOnClickListener { clickRelatedItemListener?.invoke(categoryRelatedMenuUi) }
        }

    init {
        layoutParams = layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // onViewRemoved runs when a child leaves this layout. Accessing timer here creates it if
        // no item was set yet.
        timer.cancel()
    }
}
