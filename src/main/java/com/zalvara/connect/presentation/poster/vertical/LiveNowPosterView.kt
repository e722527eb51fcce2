/*
 * Renders one CategoryUiItem as a clickable poster tile. Assigning categoryItem pushes the poster
 * image, title, subtitle, live tag and an optional pair of team logos into views from
 * LiveNowPosterBinding. The binding is inflated into this layout as a property initializer, so it
 * already exists when init runs and when any setter call writes to it.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.databinding.LiveNowPosterBinding
import app.poster.LiveNowPosterViewHolder

class LiveNowPosterView : ConstraintLayout {

    /**
     * Built on first access and bound to this view.
     */
    val viewHolder by lazy { LiveNowPosterViewHolder(this) }
    private val binding =
        LiveNowPosterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Any layout params already present are kept; otherwise the view wraps its content in both
     * directions.
     */
    init {
        layoutParams = layoutParams
            ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        isClickable = true
        isFocusable = true
    }

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            // Poster, subtitle and title are written only when non-null, so a null field keeps
            // whatever the previous item put there. The subtitle is shown upper-cased.
            value?.poster?.let { binding.ivPoster.loadImageFromUrl(it) }
            categoryItem?.subtitle?.let { binding.subtitle.text = it.toUpperCase() }
            categoryItem?.title?.let { binding.title.text = it }

            // The live tag shows only for an item flagged live.
            if (categoryItem?.isLive == true) {
                binding.liveTagView.makeMeVisible()
            } else {
                binding.liveTagView.makeMeGone()
            }
            // One flag controls both logo views. A missing logo URL is passed on as an empty
            // string instead of skipping the load.
            if (categoryItem?.showLogos == true) {
                binding.ivFirstTeam.makeMeVisible()
                binding.ivSecondTeam.makeMeVisible()
                binding.ivFirstTeam.loadImageFromUrl(categoryItem?.homeTeamLogo ?: "")
                binding.ivSecondTeam.loadImageFromUrl(categoryItem?.awayTeamLogo ?: "")
            } else {
                binding.ivFirstTeam.makeMeGone()
                binding.ivSecondTeam.makeMeGone()
            }
        }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {}

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
