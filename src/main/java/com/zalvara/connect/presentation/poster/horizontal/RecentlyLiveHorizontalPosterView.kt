/*
 * Renders one recently-live rail card from a CategoryUiItem. The constructor inflates the layout
 * and resolves its required children into a PosterVariantBinding, and each categoryItem assignment
 * fills that binding. An assignment clears backgrounds on tablets, writes the formatted event
 * start time, the poster and texts, and shows or hides the team logos. There is no live toggle
 * here, and the card is not made clickable or focusable.
 */
package com.zalvara.connect.presentation.poster.horizontal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.PosterVariantBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.formatVODDates
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import app.poster.holders.RecentlyLiveHorizontalPosterViewHolder
import device.DeviceUtils

/**
 * Custom Recently Live horizontal poster view.
 */
class RecentlyLiveHorizontalPosterView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.recently_live_horizontal_poster_item, this)

        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each lookup returns the typed child or throws through missingView, naming the absent id,
        // so the binding is never built with a null child.
        val dateText = ViewBindings.findChildViewById<BeinTextView>(this, R.id.tvDate)
            ?: missingView(R.id.tvDate)
        val subtitleText = ViewBindings.findChildViewById<BeinTextView>(this, R.id.tvSubtitle)
            ?: missingView(R.id.tvSubtitle)
        val titleText = ViewBindings.findChildViewById<BeinTextView>(this, R.id.tvTitle)
            ?: missingView(R.id.tvTitle)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.container)
            ?: missingView(R.id.container)
        val ivAwayTeam = ViewBindings.findChildViewById<ImageView>(this, R.id.ivAwayTeam)
            ?: missingView(R.id.ivAwayTeam)
        val ivHomeTeam = ViewBindings.findChildViewById<ImageView>(this, R.id.ivHomeTeam)
            ?: missingView(R.id.ivHomeTeam)
        val ivPoster = ViewBindings.findChildViewById<ImageView>(this, R.id.ivPoster)
            ?: missingView(R.id.ivPoster)
        val footerLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.llFooter)
            ?: missingView(R.id.llFooter)
        val roundedFrame = ViewBindings.findChildViewById<BeinRoundedFrameLayout>(this, R.id.roundedFrame)
            ?: missingView(R.id.roundedFrame)
        // tvTag is looked up only to require its presence; the result is not kept.
        ViewBindings.findChildViewById<TextView>(this, R.id.tvTag) ?: missingView(R.id.tvTag)

        // The trailing 1 picks this layout's variant of the shared binding
        binding = PosterVariantBinding(
            this,
            dateText,
            subtitleText,
            titleText,
            container,
            ivPoster,
            ivAwayTeam,
            ivHomeTeam,
            footerLayout,
            roundedFrame,
            1
        )
        // Keeps params a parent already supplied; otherwise the card takes full width and content
        // height.
        layoutParams = this.layoutParams ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Assigned in the constructor body, which runs after the property initializers, so it is set
     * before categoryItem can be assigned.
     */
    private lateinit var binding: PosterVariantBinding
    /**
     * Created with this view on the first getViewHolder call and reused afterwards.
     */
    private val viewHolderDelegate = lazy { RecentlyLiveHorizontalPosterViewHolder(this) }
    /**
     * Keeps the delegated property's JVM getter from clashing with getViewHolder below.
     */
    @get:JvmName("viewHolderValue")
    private val viewHolder by viewHolderDelegate

    fun getViewHolder(): RecentlyLiveHorizontalPosterViewHolder = viewHolder

    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            setBackgroundToFitRailsFragmentBackground(DeviceUtils.isTablet(context))

            // Written even when null, so an item without eventStartTime clears the text left by a
            // previous item. The fields below only overwrite when non-null.
            binding.title.text = categoryItem?.eventStartTime?.formatVODDates()
            categoryItem?.let { categoryItem ->
                categoryItem.poster?.let { poster -> binding.icon.loadImageFromUrl(poster) }
                // The subtitle goes, uppercased, into subtitle, and the title goes into date.
                categoryItem.subtitle?.let { subTitle -> binding.subtitle.text = subTitle.toUpperCase() }
                categoryItem.title?.let { title -> binding.date.text = title }
            }

            // Only showLogos == true shows both logos, with the home logo in badge and the away
            // logo in image, and an empty string for a missing URL. False or a null item hides
            // them.
            if (categoryItem?.showLogos == true) {
                binding.image.makeMeVisible()
                binding.badge.makeMeVisible()

                binding.badge.loadImageFromUrl(
                    categoryItem?.homeTeamLogo ?: ""
                )
                binding.image.loadImageFromUrl(
                    categoryItem?.awayTeamLogo ?: ""
                )
            } else {
                binding.image.makeMeGone()
                binding.badge.makeMeGone()
            }
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only tablets get transparent content, frame and footer; elsewhere the layout's colours stay.
     */
    private fun setBackgroundToFitRailsFragmentBackground(isBackgroundTablet: Boolean) {
        if (isBackgroundTablet) {
            binding.apply {
                content.setBackgroundColor(Color.TRANSPARENT)
                frame.setBackgroundColor(Color.TRANSPARENT)
                footer.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
