/*
 * Holds a track row's views in lateinit fields that whoever creates the holder must assign, since
 * reading one unassigned throws.
 */
package com.zalvara.connect.presentation.player.base.options

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

internal class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var root: ConstraintLayout
    lateinit var tickView: View
    lateinit var trackName: TextView
    lateinit var separator: View
}
