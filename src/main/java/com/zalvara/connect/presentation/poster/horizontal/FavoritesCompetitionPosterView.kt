/*
 * Shows a favorite competition as a logo-only poster. Assigning favoriteMenuItemUi loads its logo
 * into the inflated layout, and no text is bound. The view holder wrapping this view is created on
 * first access.
 */
package com.zalvara.connect.presentation.poster.horizontal

import com.zalvara.connect.presentation.databinding.FavoritesCompetitionPosterBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.poster.holders.FavoritesCompetitionPosterViewHolder
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.extensions.loadImageFromUrl

class FavoritesCompetitionPosterView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: FavoritesCompetitionPosterBinding =
        FavoritesCompetitionPosterBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Without params from a parent, the poster wraps its content in both directions.
        layoutParams = layoutParams ?: LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    var favoriteMenuItemUi: FavoriteMenuItemUi? = null
        set(value) {
            field = value
            // A null item or logo path leaves the previous image untouched rather than clearing
            // it.
            value?.logoPath?.let {
                binding.ivImage
                    .loadImageFromUrl(it)
            }
        }

    private val viewHolderLazy: Lazy<FavoritesCompetitionPosterViewHolder> =
        lazy {
            FavoritesCompetitionPosterViewHolder(
                this@FavoritesCompetitionPosterView
            )
        }

    val viewHolder: FavoritesCompetitionPosterViewHolder by viewHolderLazy

}
