/*
 * Shows a channel's current programme on an on-air rail card, using the first entry of
 * CategoryUiItem.program. The binding is inflated into this view when the object is built. Each
 * categoryItem assignment wires click forwarding and loads the channel logo. When a first
 * programme exists, it also fills that programme's title, subtitle, time range and remaining-time
 * progress.
 */
package com.zalvara.connect.presentation.poster.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.presentation.databinding.OnAirHorizontalPosterBinding
import app.ui.callbacks.CallbackDispatcher
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.calculateRemainProgress
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import app.poster.holders.OnAirHorizontalPosterViewHolder

class OnAirHorizontalPosterView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated during construction and attached to this view, so binding is ready before the init
     * block uses it.
     */
    val binding = OnAirHorizontalPosterBinding.inflate(LayoutInflater.from(context), this)
    private val viewHolderDelegate = lazy { OnAirHorizontalPosterViewHolder(this) }
    @get:JvmName("viewHolderValue")
    private val viewHolder by viewHolderDelegate

    @JvmField
    var callbackDispatcher: CallbackDispatcher? = null

    init {
        layoutParams = layoutParams ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // A long press on listView is forwarded to this view's own long-click handling.
        binding.listView.setOnLongClickListener { performLongClick() }
    }

    fun getViewHolder(): OnAirHorizontalPosterViewHolder = viewHolder

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            binding.apply {
                // Taps on primaryView are forwarded as clicks on the whole card; the listener is
                // replaced on every assignment.
                primaryView.setOnClickListener { this@OnAirHorizontalPosterView.performClick() }
                categoryItem?.logo?.let { url ->
                    secondaryView.loadImageFromUrl(url)
                }
                // An empty program list stops here, before get(0) would throw, so the logo is the
                // only update. A null list passes through, and every programme field below then
                // receives null.
                if (categoryItem?.program != null && categoryItem?.program!!.isEmpty())
                    return@apply
                categoryItem?.program?.get(0)?.isLive.let { isLive ->
                    if (isLive == true) {
                        contentGroup.makeMeVisible()
                    } else {
                        contentGroup.makeMeGone()
                    }
                }
                binding.listView.text = categoryItem?.program?.get(0)?.title
                binding.quaternaryView.text = categoryItem?.program?.get(0)?.subtitle.toUpperCase()

                // In %1s the 1 is a minimum width, not an argument index, so the two times fill
                // the slots in order, for example 18:00 - 19:45.
                binding.tertiaryView.text = String.format(
                    "%1s - %1s",
                    categoryItem?.program?.get(0)?.startTime.convertDateTo()?.formatDateAs("HH:mm"),
                    categoryItem?.program?.get(0)?.endTime.convertDateTo()?.formatDateAs("HH:mm")
                )

                // Progress is computed only when both times are present, from the start, the end
                // and the current time.
                if (!categoryItem?.program?.get(0)?.startTime.isNullOrEmpty() && !categoryItem?.program?.get(
                        0
                    )?.endTime.isNullOrEmpty()
                ) {
                    binding.titleText.calculateRemainProgress(
                        categoryItem?.program?.get(0)?.startTime.convertDateTo(),
                        categoryItem?.program?.get(0)?.endTime.convertDateTo(),
                        getCurrentTime()
                    )
                }
            }
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
