/*
 * Shows a list of tracks as a flexbox of items drawn by TrackAdapter, which receives this view
 * when it is constructed. Callers assign tracks to refresh the items. Callers may also attach a
 * PlayerView, which this view holds only through a weak reference.
 */
package com.zalvara.connect.luigiPlayer.player.tracks

import com.zalvara.connect.luigiPlayer.models.TrackData
import app.player.tracks.TrackAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zalvara.connect.luigiPlayer.models.TrackData.TrackType
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.google.android.flexbox.FlexboxLayoutManager

import java.lang.ref.WeakReference

class TrackSelectorView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private val trackAdapter = TrackAdapter(this, context)
    /**
     * Derived from the first track only, so an empty list yields TrackType.None.
     */
    val trackType: TrackType
        get() = tracks.firstOrNull()?.type ?: TrackType.None

    var tracks = listOf<TrackData>()
        set(value) {
            // The != check compares lists by their contents, so assigning an equal list skips the
            // full adapter refresh.
            if (field != value) {
                field = value
                trackAdapter.notifyDataSetChanged()
            }
        }

    // The player view is held weakly so this view does not keep it alive
    private var playerViewReference = WeakReference<PlayerView?>(null)

    var playerView: PlayerView?
        get() = playerViewReference.get()
        set(value) {
            playerViewReference = WeakReference(value)
        }


    init {
        // Keeps any layout params from XML inflation. If none were set, it falls back to full
        // width, content height and centred.
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )


        layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = 2
            // Layout is requested only when the justify value actually changes.
            if (justifyContent != 2) {
                justifyContent = 2
                requestLayout()
            }
            alignItems = 2
            flexWrap = 0
        }

        // The adapter is attached after the layout manager, so the first layout already uses the
        // flexbox arrangement.
        adapter = trackAdapter
    }
}
