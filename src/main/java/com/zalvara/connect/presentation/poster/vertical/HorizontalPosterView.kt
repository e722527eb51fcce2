/*
 * Renders one horizontal poster row for either a VOD item or an EPG programme. It pushes each
 * model's fields into the inflated binding views as soon as vodUi or epgUi is assigned. Both
 * setters write to the same child views, so the one assigned last decides what is shown. The init
 * block inflates the layout and sets padding and the touch foreground before any setter can run.
 * updateBadgeVisibility overrides the badge state until the next assignment.
 */
package com.zalvara.connect.presentation.poster.vertical

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.zalvara.connect.presentation.databinding.HorizontalPosterViewBinding
import app.poster.HorizontalPosterViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.VodUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.fade
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.toUpperCase

class HorizontalPosterView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Built on first access and wraps this same view instance, so repeated reads return one
     * holder.
     */
    val viewHolder: HorizontalPosterViewHolder by lazy {
        return@lazy HorizontalPosterViewHolder(this)
    }
    private val binding: HorizontalPosterViewBinding
    var vodUi: VodUi? = null
        set(value) {
            field = value
            // Hides a now-watching badge shown by updateBadgeVisibility, so that badge lasts only
            // until the next assignment.
            binding.nowWatchingView.fadeOut()
            vodUi?.poster?.also { binding.posterImageView.loadImageFromUrl(it) }
            binding.titleTextView.text = vodUi?.title
            binding.subtitleTextView.text = vodUi?.subtitle.toUpperCase()
            binding.tagTextView.fade(!vodUi?.videoTag.isNullOrEmpty())
            binding.tagTextView.text = vodUi?.videoTag
            binding.homeTeamImageView.isVisible = vodUi?.showLogos == true
            binding.awayTeamImageView.isVisible = vodUi?.showLogos == true
            vodUi?.also { eventItem ->
                if (eventItem.showLogos == true) {
                    eventItem.homeTeamLogo?.also { binding.homeTeamImageView.loadImageFromUrl(it) }
                    eventItem.awayTeamLogo?.also { binding.awayTeamImageView.loadImageFromUrl(it) }
                }
            }
            val startTime = getCurrentTime()
            val epgStartTime = vodUi?.startTime?.convertDateTo()
            binding.durationTextView.fade(vodUi?.duration != null)
            // Duration is taken as whole seconds and split into hours, minutes and seconds. For
            // example, 3725 gives hours 3725/60/60 = 1, minutes 62 - 60 = 2 and seconds 3725 - 120
            // - 3600 = 5. Since hours > 0, the three-part format is used; otherwise only minutes
            // and seconds are shown. Values below 10 go through GeneralUtils.intToString with "0".
            vodUi?.duration?.also {
                val totalSeconds = it.toInt()
                val hours = (totalSeconds / 60) / 60
                val minutes = ((totalSeconds / 60) - (hours * 60))
                val seconds = totalSeconds - (minutes * 60) - (hours * 3600)
                binding.durationTextView.text =
                    if (hours > 0) resources.getString(
                        R.string.player_duration_format,
                        if (hours < 10) GeneralUtils.intToString(hours, "0") else hours.toString(),
                        if (minutes < 10) GeneralUtils.intToString(minutes, "0") else minutes.toString(),
                        if (seconds < 10) GeneralUtils.intToString(seconds, "0") else seconds.toString()
                    ) else
                    resources.getString(
                        R.string.player_duration_format_minutes,
                        if (minutes < 10) GeneralUtils.intToString(minutes, "0") else minutes.toString(),
                        if (seconds < 10) GeneralUtils.intToString(seconds, "0") else seconds.toString()
                    )
            }
            binding.dateTextView.text = epgStartTime?.formatDateAs("dd MMM").toUpperCase()
            binding.liveTagView.fadeOut()
        }
    var epgUi: EpgUi? = null
        set(value) {
            field = value
            binding.nowWatchingView.fadeOut()
            // EPG items never show a duration, so this setter always fades the duration badge out.
            binding.durationTextView.fadeOut()
            epgUi?.poster?.also { binding.posterImageView.loadImageFromUrl(it) }
            binding.titleTextView.text = epgUi?.title
            binding.subtitleTextView.text = epgUi?.subtitle.toUpperCase()
            binding.tagTextView.fade(!epgUi?.videoTag.isNullOrEmpty())
            binding.tagTextView.text = epgUi?.videoTag
            binding.homeTeamImageView.isVisible = epgUi?.showLogo == true
            binding.awayTeamImageView.isVisible = epgUi?.showLogo == true
            epgUi?.also {
                if (it.showLogo == true) {
                    it.homeTeamLogo?.also { b -> binding.homeTeamImageView.loadImageFromUrl(b) }
                    it.awayTeamLogo?.also { b -> binding.awayTeamImageView.loadImageFromUrl(b) }
                }
            }
            val startTime = getCurrentTime()
            val epgStartTime = epgUi?.startTime?.convertDateTo()
            val epgEndTime = epgUi?.endTime?.convertDateTo()
            binding.dateTextView.text = epgStartTime?.formatDateAs("dd MMM").toUpperCase()
            // fade receives true only when the current time is strictly after the start and
            // strictly before the end, meaning the programme is airing now.
            binding.liveTagView.fade(startTime.isAfter(epgStartTime) && startTime.isBefore(epgEndTime))
        }

    init {
        binding = HorizontalPosterViewBinding.inflate(LayoutInflater.from(context), this)
        // The default params are used only when no params are already set: full width, and height
        // wrapping the content.
        layoutParams = layoutParams ?: ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(context.dpToPx(20), context.dpToPx(10), context.dpToPx(20), context.dpToPx(10))
        isClickable = true
        isFocusable = true
        val typedValue = TypedValue()
        // Resolving selectableItemBackground with resolveRefs true yields a drawable resource id,
        // which becomes the foreground so the clickable view shows pressed feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = ResourcesCompat.getDrawable(context.resources, typedValue.resourceId, context.theme)
    }

    /**
     * Switches the row to the now-watching state: that badge fades in, and the duration, live and
     * tag badges fade out. Call it after setting vodUi or epgUi, because both setters fade the
     * badge out again.
     */
    fun updateBadgeVisibility() {
        binding.apply {
            nowWatchingView.fadeIn()
            durationTextView.fadeOut()
            liveTagView.fadeOut()
            tagTextView.fadeOut()
        }
    }
}
