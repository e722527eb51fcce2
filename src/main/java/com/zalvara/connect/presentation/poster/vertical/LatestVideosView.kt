/*
 * Binds a CategoryUiItem into a latest-videos card. Each assignment to categoryItem fills the
 * poster, texts, duration, date, tag and team logos, after the init block has inflated the layout
 * into this view.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.presentation.databinding.LatestVideosViewBinding
import app.poster.LatestVideosViewHolder
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.calcLongToTime
import com.zalvara.connect.extensions.formatVODDates
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase

class LatestVideosView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Created lazily on first access around this same view instance.
     */
    val viewHolder: LatestVideosViewHolder by lazy {
        return@lazy LatestVideosViewHolder(this)
    }
    private val binding: LatestVideosViewBinding
    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            categoryItem?.poster?.also { binding.ivPoster.loadImageFromUrl(it) }
            categoryItem?.subtitle?.also { binding.tvSubtitle.text = it.toUpperCase() }
            categoryItem?.title?.also { binding.tvTitle.text = it }
            // The tag view is made visible with its text only when videoTag is non-null and
            // non-empty; otherwise it is made gone, so it takes no layout space.
            if (!categoryItem?.videoTag.isNullOrEmpty()) {
                binding.tvTag.makeMeVisible()
                binding.tvTag.text = categoryItem?.videoTag
            } else {
                binding.tvTag.makeMeGone()
            }
            binding.tvDuration.text = categoryItem?.duration?.calcLongToTime()
            binding.tvDate.text = categoryItem?.startTime?.formatVODDates()
            // Logos appear only when showLogos is exactly true; null or false makes both views
            // gone. A missing logo URL is replaced with an empty string before loading.
            if (categoryItem?.showLogos == true) {
                binding.ivAwayTeam.makeMeVisible()
                binding.ivHomeTeam.makeMeVisible()
                binding.ivHomeTeam.loadImageFromUrl(categoryItem?.homeTeamLogo ?: "")
                binding.ivAwayTeam.loadImageFromUrl(categoryItem?.awayTeamLogo ?: "")
            } else {
                binding.ivAwayTeam.makeMeGone()
                binding.ivHomeTeam.makeMeGone()
            }
        }

    init {
        binding = LatestVideosViewBinding.inflate(LayoutInflater.from(context), this)
        // Both dimensions wrap content, and these defaults apply only when no layout params were
        // already set.
        layoutParams = layoutParams ?: ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
