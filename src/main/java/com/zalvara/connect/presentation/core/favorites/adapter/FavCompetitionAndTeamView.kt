/*
 * A selectable favorite tile that shows a logo, a name and a selected or unselected marker for a
 * FavCompetitionAndTeamUi. The init block inflates its layout into this view, checks ten required
 * children one after another and passes seven of them, with this view, to the binding. Setting
 * favCompetitionAndTeamUiItem loads the logo, writes the name and switches backgrounds and markers
 * by isSelected. Setting null only clears the stored item and leaves the last drawn state on
 * screen. A lazily created view holder wraps this same view.
 */
package com.zalvara.connect.presentation.core.favorites.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.databinding.LayoutFavMultiViewsBinding
import app.viewholder.FavCompetitionAndTeamViewHolder
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

class FavCompetitionAndTeamView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var item: FavCompetitionAndTeamUi? = null
    private val binding: LayoutFavMultiViewsBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_fav_multi_views, this, true)
        // missingId is reassigned before every lookup, so when the nested chain stops early the
        // exception reports the first child not found; for example, if only the name text is
        // absent, its resource name appears in the message.
        var missingId = 2131362221
        var inflated: LayoutFavMultiViewsBinding? = null
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) != null) {
            missingId = 2131362222
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) != null) {
                missingId = 2131362223
                if (ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) != null) {
                    missingId = 2131362619
                    val firstFrameLayout = ViewBindings.findChildViewById<FrameLayout>(this, missingId)
                    if (firstFrameLayout != null) {
                        missingId = 2131362620
                        val secondFrameLayout = ViewBindings.findChildViewById<FrameLayout>(this, missingId)
                        if (secondFrameLayout != null) {
                            missingId = 2131362706
                            val ivFavorite = ViewBindings.findChildViewById<ImageView>(this, missingId)
                            if (ivFavorite != null) {
                                missingId = 2131362707
                                val ivFavoriteNotSelected = ViewBindings.findChildViewById<ImageView>(this, missingId)
                                if (ivFavoriteNotSelected != null) {
                                    missingId = 2131362708
                                    val ivFavoriteSelected = ViewBindings.findChildViewById<ImageView>(this, missingId)
                                    if (ivFavoriteSelected != null) {
                                        missingId = 2131363398
                                        val nameText = ViewBindings.findChildViewById<TextView>(this, missingId)
                                        if (nameText != null) {
                                            missingId = 2131363484
                                            val childView = ViewBindings.findChildViewById<View>(this, missingId)
                                            if (childView != null) {
                                                // Arguments are positional, so their order must
                                                // match the LayoutFavMultiViewsBinding constructor.
                                                inflated = LayoutFavMultiViewsBinding(
                                                    this, firstFrameLayout, secondFrameLayout, ivFavorite,
                                                    ivFavoriteNotSelected, ivFavoriteSelected, nameText, childView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throwing here makes a layout that lacks any checked child fail at construction rather
        // than later in the item setter.
        binding = inflated ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
        // Layout params already set by a parent are kept; only a view without any gets
        // wrap_content width and height.
        this.layoutParams = this.layoutParams ?: LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The holder is created on first access and wraps this view, so every later read returns the
     * same instance.
     */
    val viewHolder: FavCompetitionAndTeamViewHolder by lazy {
        FavCompetitionAndTeamViewHolder(this)
    }

    var favCompetitionAndTeamUiItem: FavCompetitionAndTeamUi?
        get() = item
        set(value) {
            this.item = value
            value?.let { newItem ->
                val logoImageView = binding.ivFavorite as ImageView
                // The logo and name are applied for every non-null item, whatever its selection
                // state.
                logoImageView.loadImageFromUrl(newItem.logo)
                val titleTextView = binding.tvName as TextView
                titleTextView.text = newItem.name
                // The == true comparison treats any value other than true as unselected.
                val isChecked = item?.isSelected == true
                val tick = binding.ivFavoriteSelected as ImageView
                val nonTick = binding.ivFavoriteNotSelected as ImageView
                val bg = binding.logoContainer as FrameLayout
                val itemBg = binding.itemContainer as FrameLayout
                val root = binding.root as FavCompetitionAndTeamView
                // Both branches set the item background, the logo background and both markers, so
                // a reused view never keeps the previous item's selection look in these four
                // parts.
                if (isChecked) {
                    itemBg.background = AppCompatResources.getDrawable(root.context,R.drawable.item_background_selected)
                    bg.background =AppCompatResources.getDrawable(root.context,R.drawable.logo_background_selected)
                    // Exactly one marker ends up visible: ivFavoriteSelected when selected,
                    // ivFavoriteNotSelected otherwise.
                    nonTick.makeMeGone()
                    tick.makeMeVisible()
                } else {
                    itemBg.background = AppCompatResources.getDrawable(root.context,R.drawable.item_background)
                    bg.background =AppCompatResources.getDrawable(root.context,R.drawable.logo_background)
                    nonTick.makeMeVisible()
                    tick.makeMeGone()
                }


            }
        }

    companion object {
        const val INITIAL_STATE = 0
    }
}
