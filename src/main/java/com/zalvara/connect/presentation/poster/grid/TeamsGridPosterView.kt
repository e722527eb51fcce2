/*
 * Shows one team as a grid poster built from the shared grid poster layout. Assigning teamsUiItem
 * sets the logo and name, and the view holder wrapping this view is created on first access.
 */
package com.zalvara.connect.presentation.poster.grid

import app.binding.GridPosterBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.viewholder.TeamsGridPosterViewHolder
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiItem
import com.zalvara.connect.extensions.loadImageFromUrl

class TeamsGridPosterView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: GridPosterBinding =
        GridPosterBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Params set by a parent are kept; only when none exist does the poster fill the width and
        // wrap its height.
        layoutParams = layoutParams ?: LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    var teamsUiItem: TeamsUiItem? = null
        set(value) {
            field = value
            // A missing logo keeps whatever image was loaded before.
            value?.logo?.let { binding.ivContent.loadImageFromUrl(it) }
            binding.tvTitle.text = value?.name
        }

    private val viewHolderLazy: Lazy<TeamsGridPosterViewHolder> =
        lazy {
            TeamsGridPosterViewHolder(
                this@TeamsGridPosterView
            )
        }

    val viewHolder: TeamsGridPosterViewHolder by viewHolderLazy
}
