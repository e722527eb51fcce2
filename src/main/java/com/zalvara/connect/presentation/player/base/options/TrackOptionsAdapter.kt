/*
 * A RecyclerView adapter for the player's track selector that works in two modes chosen by
 * trackType. In NONE it lists one category row per TrackViewType entry. Otherwise it lists the
 * choices for one category: the fixed VideoTrackOptions entries for TRACK_VIDEO, or the TrackData
 * rows in items for TRACK_LISTS. trackType drives getItemCount, getItemViewType and which holder
 * branch binds, and the adapter never notifies itself, so a caller that changes trackType or items
 * must refresh it. Taps go back to selectorView (setTrackType, setTrackOptions or setTrackOption),
 * and selection marks are read from the player's trackManager on every bind.
 */
package com.zalvara.connect.presentation.player.base.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.luigiPlayer.models.TrackData
import app.player.listeners.TrackItemViewHolder
import app.player.listeners.TrackViewHolder

class TrackOptionsAdapter(
    val selectorView: PlayerTrackSelectorView,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * TrackData rows shown only in TRACK_LISTS mode; a row's position indexes straight into this
     * list.
     */
    val items = ArrayList<TrackData>()
    var trackType = PlayerTrackSelectorView.TrackType.NONE
    override fun getItemCount(): Int {
        return when (trackType) {
            // Category mode counts TrackViewType entries, but binding looks up TrackType by index,
            // so the two enumerations are expected to line up.
            PlayerTrackSelectorView.TrackType.NONE -> PlayerTrackSelectorView.TrackViewType.entries.size
            PlayerTrackSelectorView.TrackType.TRACK_VIDEO -> TrackManager.VideoTrackOptions.entries.size
            PlayerTrackSelectorView.TrackType.TRACK_LISTS -> items.size
        }
    }

    /**
     * Type 0 is a category row and type 1 is a choice row; onCreateViewHolder maps each type to
     * its holder and layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (trackType) {
            PlayerTrackSelectorView.TrackType.NONE -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_track_options, parent, false
                )
                TrackViewHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_track, parent, false
                )
                // The TrackItemViewHolder view fields are assigned here from item_track;
                // TrackViewHolder is given only the root view.
                TrackItemViewHolder(view).apply {
                    rootLayout = view.findViewById(R.id.root_layout)
                    titleView = view.findViewById(R.id.title)
                    checkView = view.findViewById(R.id.check)
                    dividerView = view.findViewById(R.id.divider)
                }
            }

            else -> {
                // Any other view type falls back to the category row layout.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_track_options, parent, false
                )
                TrackViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(selectorView) {
            when (holder) {
                is TrackViewHolder -> {
                    // Finds the TrackType whose index equals this position; if none matches, the
                    // method returns and the recycled holder keeps its old content.
                    val viewType = PlayerTrackSelectorView.TrackType.entries.filter {
                        it.index == position
                    }.firstOrNull() ?: return

                    // The drawable is loaded with the adapter context's theme and set on
                    // dividerView.
                    viewType.backgroundRes?.let {
                        holder.dividerView?.background =
                            ResourcesCompat.getDrawable(resources, it, this@TrackOptionsAdapter.context.theme)
                    }
                    viewType.textRes?.let {
                        holder.titleView?.text = resources.getString(it)
                    }

                    // Maps the category to the track group passed to getCurrentFormat: 1 for lists
                    // and 2 for video; other categories get no subtitle.
                    var trackGroupIndex = when (viewType) {
                        PlayerTrackSelectorView.TrackType.TRACK_LISTS -> 1
                        PlayerTrackSelectorView.TrackType.TRACK_VIDEO -> 2
                        else -> null
                    }
                    trackGroupIndex?.let { groupIndex ->
                        val trackItem = getPlayerView()?.trackManager?.getCurrentFormat(groupIndex)
                        when (viewType) {
                            PlayerTrackSelectorView.TrackType.TRACK_VIDEO -> {
                                // Shows the title of the active video option, or an empty string
                                // when there is no player view or no active option.
                                holder.subtitleView?.text =
                                    getPlayerView()?.trackManager?.activeVideoTrackOption?.let { resId ->
                                        resources.getString(resId.titleRes)
                                    } ?: ""
                            }

                            PlayerTrackSelectorView.TrackType.TRACK_LISTS -> {
                                // Shows the name of group 1's current format, which is null when
                                // there is no current format.
                                holder.subtitleView?.text = trackItem?.name
                            }

                            else -> {}
                        }
                    }
                    holder.rootLayout?.setOnClickListener {
                        setTrackType(viewType)
                    }
                    // The action view is hidden only on the last row; with itemCount 3, rows 0 and
                    // 1 show it and row 2 does not.
                    if (position < itemCount - 1) {
                        holder.actionView?.visibility = View.VISIBLE
                    } else {
                        holder.actionView?.visibility = View.GONE
                    }
                }

                is TrackItemViewHolder -> {
                    when (trackType) {
                        PlayerTrackSelectorView.TrackType.TRACK_VIDEO -> {
                            // The position indexes VideoTrackOptions entries directly, which
                            // matches getItemCount for TRACK_VIDEO.
                            val track = TrackManager.VideoTrackOptions.entries[position]
                            holder.titleView?.text = resources.getString(track.titleRes)
                            // With no player view or track manager the left side is null, so no
                            // row is marked selected.
                            val selectedTrack =
                                getPlayerView()?.trackManager?.activeVideoTrackOption == track
                            holder.checkView?.visibility =
                                if (selectedTrack) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            // The selected row uses the regular font and the others use light; the
                            // list branch applies the same rule.
                            holder.titleView?.typeface =
                                if (selectedTrack) {
                                    resources.getFont(R.font.font_regular)
                                } else {
                                    resources.getFont(R.font.font_light)
                                }
                            holder.rootLayout?.setOnClickListener {
                                setTrackOptions(track)
                            }
                        }

                        PlayerTrackSelectorView.TrackType.TRACK_LISTS -> {
                            val trackItem = items[position]
                            holder.titleView?.text = trackItem.name
                            holder.rootLayout?.setOnClickListener {
                                setTrackOption(trackItem)
                            }
                            // Matches by format id against group 1's current format, the same
                            // group the category row reads for its subtitle.
                            val selectedTrack =
                                trackItem.format.id == getPlayerView()?.trackManager?.getCurrentFormat(
                                    1
                                )?.format?.id
                            holder.checkView?.visibility =
                                if (selectedTrack) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            holder.titleView?.typeface =
                                if (selectedTrack) {
                                    resources.getFont(R.font.font_regular)
                                } else {
                                    resources.getFont(R.font.font_light)
                                }
                        }

                        else -> {}
                    }
                    // The divider is hidden under the last row only.
                    if (position < itemCount - 1) {
                        holder.dividerView?.visibility = View.VISIBLE
                    } else {
                        holder.dividerView?.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }
    }
}
