/*
 * Renders one live-now rail card from a CategoryUiItem. The constructor inflates the layout,
 * resolves each required child and wraps them in a PosterVariantBinding, and each categoryItem
 * assignment fills that binding. An assignment first clears backgrounds on tablets, then loads the
 * poster and texts, toggles date and shows or hides the two team logos. getViewHolder lazily
 * creates one holder bound to this view.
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
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.PosterVariantBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import app.poster.holders.LiveNowHorizontalPosterViewHolder
import device.DeviceUtils

/**
 * Custom Live Now horizontal poster view.
 */
class LiveNowHorizontalPosterView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.live_now_horizontal_poster_item, this)

        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each lookup returns the typed child or throws through missingView, so the binding below
        // is never built with a null child.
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
        val liveTagView = ViewBindings.findChildViewById<TextView>(this, R.id.liveTagView)
            ?: missingView(R.id.liveTagView)
        val footerLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.llFooter)
            ?: missingView(R.id.llFooter)
        val roundedFrame = ViewBindings.findChildViewById<BeinRoundedFrameLayout>(this, R.id.roundedFrame)
            ?: missingView(R.id.roundedFrame)

        // Arguments are positional, so their order has to match the binding constructor's
        // parameter order: the picture goes in icon, the away and home logos in image and badge.
        binding = PosterVariantBinding(
            this,
            subtitleText,
            titleText,
            container,
            ivPoster,
            ivAwayTeam,
            ivHomeTeam,
            liveTagView,
            footerLayout,
            roundedFrame
        )
        // Keeps params a parent already supplied; otherwise the card spans its parent's width and
        // wraps its content's height.
        layoutParams = this.layoutParams ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        isClickable = true
        isFocusable = true
    }

    /**
     * Assigned in the constructor body, which runs after the property initializers, so it is set
     * before categoryItem can be assigned.
     */
    private lateinit var binding: PosterVariantBinding
    /**
     * The holder is created with this view on the first getViewHolder call, and that same instance
     * is returned afterwards.
     */
    private val viewHolderDelegate = lazy { LiveNowHorizontalPosterViewHolder(this) }
    /**
     * Renames the JVM getter of the delegated property so it does not clash with the explicit
     * getViewHolder below.
     */
    @get:JvmName("viewHolderValue")
    private val viewHolder by viewHolderDelegate

    fun getViewHolder(): LiveNowHorizontalPosterViewHolder = viewHolder

    /**
     * Each assignment rebinds the card. A non-null poster, subtitle or title overwrites its view,
     * while a null one leaves whatever an earlier item put there. A null item hides date, image
     * and badge.
     */
    var categoryItem: CategoryUiItem? = null
        set(value) {
            field = value
            setBackgroundToFitRailsFragmentBackground(DeviceUtils.isTablet(context))

            categoryItem?.let { categoryItem ->
                categoryItem.poster?.let { poster -> binding.icon.loadImageFromUrl(poster) }
                // The subtitle goes, uppercased, into the binding's title view, and the title goes
                // into its subtitle view.
                categoryItem.subtitle?.let { subTitle -> binding.title.text = subTitle.toUpperCase() }
                categoryItem.title?.let { title -> binding.subtitle.text = title }
            }

            // Only isLive == true shows date; false and null both remove it from layout.
            if (categoryItem?.isLive == true) binding.date.makeMeVisible() else binding.date.makeMeGone()

            if (categoryItem?.showLogos == true) {
                binding.image.makeMeVisible()
                binding.badge.makeMeVisible()

                // The home logo loads into badge and the away logo into image; a missing URL is
                // passed as an empty string rather than skipped.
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
     * Acts only on tablets, where content, frame and footer become transparent; on other devices
     * it changes nothing, so the layout's own colours stay.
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

    /**
     * True paints content and frame with darkness_40, and false leaves both unchanged, so it
     * cannot undo an earlier tint. On tablets a later categoryItem assignment makes them
     * transparent again, so the tint has to come after the assignment.
     */
    fun setContainerBackgroundColor(isSelectable: Boolean) {
        if (isSelectable) {
            binding.apply {
                content.setBackgroundColor(ContextCompat.getColor(context, R.color.darkness_40))
                frame.setBackgroundColor(ContextCompat.getColor(context, R.color.darkness_40))
            }
        }
    }
}
