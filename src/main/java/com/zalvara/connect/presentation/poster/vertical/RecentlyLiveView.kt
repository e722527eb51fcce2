/*
 * Renders a recently-live poster card: it inflates its own layout into itself, and each assignment
 * to categoryItem rewrites the card from that item. The setter always hides the duration and sets
 * the title from the formatted event start time. It then fills the poster, the uppercased
 * subtitle, the content text and the team logos.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.presentation.databinding.RecentlyLiveViewBinding
import app.poster.RecentlyLivePosterViewHolder
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.formatVODDates
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase

class RecentlyLiveView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: RecentlyLiveViewBinding =
        RecentlyLiveViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Held in a Lazy so the view holder, which receives this view, is built only when viewHolder
     * is first read.
     */
    private val viewHolderLazy = lazy { RecentlyLivePosterViewHolder(this) }
    val viewHolder: RecentlyLivePosterViewHolder by viewHolderLazy

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value

            with(binding) {
                tvDuration.makeMeGone()

                // Written on every assignment: a null item or start time makes let yield null,
                // which clears the title.
                txtTitle.text = field?.eventStartTime?.let {
                    it.formatVODDates()
                }

                // Poster, subtitle and content are written only when the new value is non-null, so
                // an item lacking them leaves the previous image or text in place.
                field?.poster?.let {
                    ivPoster.loadImageFromUrl(it)
                }

                field?.subtitle?.let {
                    txtSubContent.text = it.toUpperCase()
                }

                field?.title?.let {
                    txtContent.text = it
                }

                // Team logos are shown only when the item asks for them
                if (field?.showLogos == true) {
                    ivAwayTeam.makeMeVisible()
                    ivHomeTeam.makeMeVisible()
                    ivHomeTeam.loadImageFromUrl(field?.homeTeamLogo ?: "")
                    ivAwayTeam.loadImageFromUrl(field?.awayTeamLogo ?: "")
                } else {
                    ivAwayTeam.makeMeGone()
                    ivHomeTeam.makeMeGone()
                }
            }
        }

    init {
        // Keeps params already set, otherwise defaults to wrap content in both directions.
        layoutParams = layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
