/*
 * Shows a video as a horizontal poster. Assigning categoryItem binds the image, subtitle, title,
 * tag, duration, start time and optional team logos into the inflated layout, and may make the
 * backgrounds transparent. setContainerBackgroundColor can be called separately to paint the root
 * and sub container, and the view holder wrapping this view is created on first access.
 */
package com.zalvara.connect.presentation.poster.horizontal

import com.zalvara.connect.presentation.databinding.LatestVideosHorizontalPosterBinding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.poster.holders.LatestVideosHorizontalPosterViewHolder
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.calcLongToTime
import com.zalvara.connect.extensions.formatVODDates
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import device.DeviceUtils

class LatestVideosHorizontalPosterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {


    private val binding: LatestVideosHorizontalPosterBinding =
        LatestVideosHorizontalPosterBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = layoutParams ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            // Runs on every assignment, and it only makes the backgrounds transparent when
            // DeviceUtils says so; it never restores them.
            setBackgroundToFitRailsFragmentBackground(DeviceUtils.shouldFitRailsBackground(context))

            value?.poster?.let { binding.ivImage.loadImageFromUrl(it) }
            // The subtitle is upper-cased before display; a null subtitle or title keeps the
            // previous text.
            value?.subtitle?.let {
                binding.tvDesc.text = it.toUpperCase()
            }
            value?.title?.let { binding.tvDate.text = it }
            // A null or empty tag hides the tag view; any other value shows it.
            if (!value?.videoTag.isNullOrEmpty()){
                binding.tvType.makeMeVisible()
                binding.tvType.text = value?.videoTag
            }else binding.tvType.makeMeGone()

            // Unlike the fields above, a null duration or start time clears these texts.
            binding.tvDuration.text =
                value?.duration?.calcLongToTime()
            binding.tvTitle.text =
                value?.startTime?.formatVODDates()

            // Only an explicit true shows both team logos; null or false hides both, so a recycled
            // view does not keep the old logos.
            if (value?.showLogos == true) {
                binding.ivAwayTeam.makeMeVisible()
                binding.ivHomeTeam.makeMeVisible()
                binding.ivHomeTeam
                    .loadImageFromUrl(
                        value?.homeTeamLogo ?: ""
                    )
                binding.ivAwayTeam
                    .loadImageFromUrl(
                        value?.awayTeamLogo ?: ""
                    )
            } else {
                binding.ivAwayTeam.makeMeGone()
                binding.ivHomeTeam.makeMeGone()
            }


        }

    private val viewHolderLazy: Lazy<LatestVideosHorizontalPosterViewHolder> =
        lazy {
            LatestVideosHorizontalPosterViewHolder(
                this@LatestVideosHorizontalPosterView
            )
        }

    val viewHolder: LatestVideosHorizontalPosterViewHolder by viewHolderLazy

    private fun setBackgroundToFitRailsFragmentBackground(setBackgroundToFitRails: Boolean) {
        // Called with false, it leaves the current colors as they are.
        if (!setBackgroundToFitRails) return
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        binding.flSubContainer.setBackgroundColor(Color.TRANSPARENT)
        binding.flContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Paints the root and sub container but not flContainer. When both this and the item setter
     * change colors, whichever runs last decides them.
     */
    fun setContainerBackgroundColor(set: Boolean) {
        if (!set) return
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_secondary))
        binding.flSubContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.bg_secondary
            )
        )
    }

}
