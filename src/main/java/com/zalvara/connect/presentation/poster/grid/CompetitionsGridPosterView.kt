/*
 * Shows one competition as a grid poster. The view inflates the grid poster layout into itself,
 * and assigning competitionItem fills the logo and name. Its view holder wraps this view and is
 * created on first access.
 */
package com.zalvara.connect.presentation.poster.grid

import app.binding.GridPosterBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.viewholder.CompetitionsGridPosterViewHolder
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.extensions.loadImageFromUrl

class CompetitionsGridPosterView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: GridPosterBinding =
        GridPosterBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Keeps layout params that a parent already supplied; otherwise the poster fills the width
        // and wraps its height.
        layoutParams = layoutParams ?: LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    var competitionItem: CompetitionItemUiModel? = null
        set(value) {
            field = value
            // A null logo leaves the previous image in place, while a null item or name clears the
            // title.
            value?.logo?.let {
                binding.ivContent.loadImageFromUrl(it)
            }
            binding.tvTitle.text = value?.name
        }

    private val viewHolderLazy: Lazy<CompetitionsGridPosterViewHolder> =
        lazy {
            CompetitionsGridPosterViewHolder(
                this@CompetitionsGridPosterView
            )
        }

    val viewHolder: CompetitionsGridPosterViewHolder by viewHolderLazy

}
