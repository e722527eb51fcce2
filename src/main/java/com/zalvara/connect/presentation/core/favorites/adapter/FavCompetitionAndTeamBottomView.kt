/*
 * A compact favorite tile that shows only a logo for a FavCompetitionAndTeamUi. The init block
 * inflates its layout into this view and checks six required children in turn. It keeps a binding
 * built from this view and ivFavorite, which the item setter later uses. Assigning
 * favCompetitionAndTeamUiBottomItem stores the item and reloads the logo, while assigning null
 * only clears the stored item. A lazily created view holder wraps this same view.
 */
package com.zalvara.connect.presentation.core.favorites.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.databinding.LayoutFavIncludedViewsBinding
import app.viewholder.FavCompetitionAndTeamBottomViewHolder
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.extensions.loadImageFromUrl

class FavCompetitionAndTeamBottomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var item: FavCompetitionAndTeamUi? = null
    private val binding: LayoutFavIncludedViewsBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_fav_included_views, this, true)
        // Each nested check first updates missingId, so the thrown message gives the resource name
        // of the first absent child; only the ivFavorite reference is kept.
        var missingId = 2131362221
        var inflated: LayoutFavIncludedViewsBinding? = null
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) != null) {
            missingId = 2131362223
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) != null) {
                missingId = 2131362619
                if (ViewBindings.findChildViewById<FrameLayout>(this, missingId) != null) {
                    missingId = 2131362620
                    if (ViewBindings.findChildViewById<FrameLayout>(this, missingId) != null) {
                        missingId = 2131362706
                        val ivFavorite = ViewBindings.findChildViewById<ImageView>(this, missingId)
                        if (ivFavorite != null) {
                            missingId = 2131362727
                            if (ViewBindings.findChildViewById<ImageView>(this, missingId) != null) {
                                inflated = LayoutFavIncludedViewsBinding(this, ivFavorite)
                            }
                        }
                    }
                }
            }
        }
        binding = inflated ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
        // Layout params already supplied by a parent are kept; only a view without any gets
        // wrap_content width and height.
        this.layoutParams = this.layoutParams ?: LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    val viewHolder: FavCompetitionAndTeamBottomViewHolder by lazy {
        FavCompetitionAndTeamBottomViewHolder(this)
    }

    var favCompetitionAndTeamUiBottomItem: FavCompetitionAndTeamUi?
        get() = item
        set(value) {
            this.item = value
            value?.let { newItem ->
                val logoImageView = binding.ivFavorite as ImageView
                // The old drawable is cleared before loading, so a reused view does not keep the
                // previous item's logo while the new image is being set.
                logoImageView.setImageDrawable(null)
                logoImageView.loadImageFromUrl(newItem.logo)

            }
        }

    companion object {
        const val INITIAL_STATE = 0
    }
}
