/*
 * Caches the five child views of one row, found once when the holder is built so that binding a
 * row never searches its layout again.
 */
package com.zalvara.connect.presentation.player.base.options

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.apac.R

internal class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup is typed non-null, so a layout missing any of these IDs fails at construction.
     */
    val root: ConstraintLayout = itemView.findViewById(R.id.root)
    val trackImage: View = itemView.findViewById(R.id.trackImage)
    val trackTitle: TextView = itemView.findViewById(R.id.trackTitle)
    val activeTrack: TextView = itemView.findViewById(R.id.activeTrack)
    val separator: View = itemView.findViewById(R.id.separator)
}
