/*
 * Keeps an option row's MergedViewBinding; its root, cast to ConstraintLayout, is the item view.
 */
package app.player.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MergedViewBinding

class OptionViewHolder(
    val binding: MergedViewBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
