/*
 * Renders a CategoryUiItem for an upcoming live event into a layout inflated into this
 * ConstraintLayout. Assigning categoryItem is the only path that fills the views. It first clears
 * the backgrounds of the content, frame and footer views when DeviceUtils asks for it, then sets
 * the texts, the poster and the team logos. setContainerBackgroundColor paints content and frame
 * separately, so a later item assignment can clear that colour again; the caller decides the
 * order.
 */
package com.zalvara.connect.presentation.poster.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalvara.connect.presentation.databinding.UpcomingLiveHorizontalPosterBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.formatUpcomingLiveDate
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import device.DeviceUtils
import app.poster.holders.UpcomingLiveHorizontalPosterViewHolder

class UpcomingLiveHorizontalPosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: UpcomingLiveHorizontalPosterBinding =
        UpcomingLiveHorizontalPosterBinding.inflate(LayoutInflater.from(context),this)

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    val viewHolder: UpcomingLiveHorizontalPosterViewHolder by lazy {
        UpcomingLiveHorizontalPosterViewHolder(
            this
        )
    }

    init {
        // Keeps any layout params already set and otherwise falls back to full width and content
        // height.
        layoutParams = layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    var categoryItem : CategoryUiItem? = null
    set(value) {
        field = value
        with(binding) {
            setBackgroundToFitRailsFragmentBackground(DeviceUtils.shouldFitRailsBackground(context))
            // The formatted start time goes into the view bound as title and is always written, so
            // a missing time clears it. The fields below are written only when present, and
            // otherwise keep the value an earlier item set.
            title.text= field?.eventStartTime?.formatUpcomingLiveDate()
            field?.poster?.let { ivPoster.loadImageFromUrl(it) }
            field?.subtitle?.let { channel.text = it.toUpperCase() }
            field?.title?.let { date.text = it }
            // A null item or a null showLogos counts as false and hides both logos.
            if (field?.showLogos == true){
                ivAwayTeam.makeMeVisible()
                ivHomeTeam.makeMeVisible()
                ivHomeTeam.loadImageFromUrl(field?.homeTeamLogo ?: "")
                ivAwayTeam.loadImageFromUrl(field?.awayTeamLogo  ?: "")
            }else{
                ivAwayTeam.makeMeGone()
                ivHomeTeam.makeMeGone()
            }
        }
    }
    private fun setBackgroundToFitRailsFragmentBackground(isV31API: Boolean) {
        if (!isV31API) return
        // Colour int 0 is fully transparent, so whatever is behind these views shows through.
        binding.content.setBackgroundColor(DEFAULT_VALUE)
        binding.frame.setBackgroundColor(DEFAULT_VALUE)
        binding.footer.setBackgroundColor(DEFAULT_VALUE)
    }

    fun setContainerBackgroundColor(isV31API: Boolean) = with(binding) {
        if (!isV31API) return@with
        content.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_toolbar))
        frame.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_toolbar))
    }

}
