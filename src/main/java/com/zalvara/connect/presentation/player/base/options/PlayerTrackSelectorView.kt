package com.zalvara.connect.presentation.player.base.options

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MergedViewBinding
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.player.PlayerView
import app.renvetro.ClickDispatcher
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import androidx.viewbinding.ViewBindings.findChildViewById
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.luigiPlayer.models.TrackData
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager.VideoTrackOptions
import java.lang.ref.WeakReference

class PlayerTrackSelectorView(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    /**
     * Held weakly so this view does not keep the player alive; getPlayerView() returns null once
     * the player is collected.
     */
    private var playerViewReference: WeakReference<PlayerView?> = WeakReference(null)
    private val tracksAdapter: TrackOptionsAdapter
    val viewBinding: MergedViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_player_track_selector, this)

        val beinBottomSheet: BeinBottomSheet? = findChildViewById(this, R.id.beinBottomSheet)
        val recyclerView: RecyclerView? = findChildViewById(this, R.id.recyclerView)
        val verticalSwiper: FrameLayout? = findChildViewById(this, R.id.verticalSwiper)

        // Fails at construction and names the first missing ID, checked in the order bottom sheet,
        // recycler view, swiper.
        if (beinBottomSheet == null || recyclerView == null || verticalSwiper == null) {
            val viewId: Int = when {
                beinBottomSheet == null -> R.id.beinBottomSheet
                recyclerView == null -> R.id.recyclerView
                else -> R.id.verticalSwiper
            }
            val resourceName = resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        viewBinding = MergedViewBinding(this, beinBottomSheet, recyclerView)
        tracksAdapter = TrackOptionsAdapter(this, context)
        // Keeps any layout params already set and falls back to filling the parent only when there
        // are none.
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recyclerView.adapter = tracksAdapter
    }

    constructor(
        playerView: PlayerView,
        closeOptionsListener: () -> Unit,
    ) : this (playerView.context, null) {
        setPlayerView(playerView)
        // The cast throws ClassCastException if items is not an ArrayList. The list is refilled
        // in place so the adapter keeps its reference.
        val tracks = tracksAdapter.items as ArrayList<Any?>
        tracks.clear()
        tracks.addAll(playerView.trackManager._audioTracks)
        tracksAdapter.notifyDataSetChanged()
        (viewBinding.child as BeinBottomSheet).closeOptionsListener = closeOptionsListener

        // Refills from the audio tracks on each track change so the list never shows a stale set.
        playerView.addListener(object : PlayerView.Listener {
            override fun onTracksChanged(playerView: PlayerView) {
                super.onTracksChanged(playerView)
                val tracks = tracksAdapter.items as ArrayList<Any?>
                tracks.clear()
                tracks.addAll(playerView.trackManager._audioTracks)
                tracksAdapter.notifyDataSetChanged()
                tracksAdapter.notifyDataSetChanged()
            }
        })
    }

    fun getPlayerView() = playerViewReference.get()

    private fun setPlayerView(playerView: PlayerView) {
        playerViewReference = WeakReference(playerView)
    }

    /**
     * Rotation re-applies the width rule: 375 dp in landscape, otherwise full width, and full
     * width when the player view is gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val bottomSheet = viewBinding.child as BeinBottomSheet
        val verticalConstraint = bottomSheet.verticalConstraint
        val params = verticalConstraint.layoutParams as LayoutParams
        params.width = if (getPlayerView()?.playerControlsView?.isLandscape == true) 375.dpToPx(context) else LayoutParams.MATCH_PARENT
        verticalConstraint.layoutParams = params
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Every visibility change resets the sheet to 64 dp per row plus 24 dp. For example, 3
        // rows give 216 dp.
        val binding = viewBinding
        val adapter = tracksAdapter
        if (visibility != View.VISIBLE) {
            // clear the selected track type while hidden
            if (adapter.trackType != TrackType.NONE) {
                adapter.trackType = TrackType.NONE
                adapter.notifyDataSetChanged()
            }
        } else {
            val bottomSheet = binding.child as BeinBottomSheet
            val verticalConstraint = bottomSheet.verticalConstraint
            val params = verticalConstraint.layoutParams as LayoutParams
            params.width = if (getPlayerView()?.playerControlsView?.isLandscape == true) 375.dpToPx(context) else LayoutParams.MATCH_PARENT
            verticalConstraint.layoutParams = params
        }
        (binding.child as BeinBottomSheet).resetState(
            (64 * adapter.itemCount + 24).dpToPx(context).toFloat()
        )
    }

    /**
     * Opens one category's options in the sheet. An empty audio list opens nothing; the sheet is
     * resized to the new row count.
     */
    fun setTrackType(type: TrackType) {
        if (type == TrackType.TRACK_LISTS && tracksAdapter.items.isEmpty()) return
        if (tracksAdapter.trackType != type) {
            tracksAdapter.trackType = type
            tracksAdapter.notifyDataSetChanged()
        }
        (viewBinding.child as BeinBottomSheet).resetState(
            (64 * tracksAdapter.itemCount + 24).dpToPx(context).toFloat()
        )
    }

    /** Each option applies its own range (ClickDispatcher kind 5); the sheet closes either way. */
    fun setTrackOptions(option: VideoTrackOptions) = ClickDispatcher(5, option, this).onClick(this)

    /**
     * A video track pins the bitrate to that rendition, an audio track sets the preferred
     * language. Without a player the choice is dropped, but the sheet still closes.
     */
    fun setTrackOption(track: TrackData) {
        val trackManager = getPlayerView()?.trackManager
        val player = trackManager?.playerView?.exoPlayer
        if (player != null) {
            val format = track.format
            when (track.type) {
                TrackData.TrackType.Video -> {
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .setMinVideoBitrate(format.bitrate - 1)
                        .setMaxVideoBitrate(format.bitrate + 1).build()
                    trackManager.changeAdaptiveness(false)
                }
                TrackData.TrackType.Audio -> player.trackSelectionParameters =
                    player.trackSelectionParameters.buildUpon()
                        .setPreferredAudioLanguage(format.language).build()
                else -> {}
            }
        }
        (viewBinding.child as BeinBottomSheet).hide(false)
    }

    /**
     * NONE lists the categories; the others list the options of one category. index is the
     * category's row in NONE mode (-1 for none), textRes its title and backgroundRes its divider.
     */
    enum class TrackType(val index: Int, val textRes: Int?, val backgroundRes: Int?) {
        NONE(-1, null, null),
        TRACK_VIDEO(0, R.string.player_track_quality, R.drawable.bein_divider),
        TRACK_LISTS(1, R.string.player_track_audio, R.drawable.bein_divider),
    }

    /** The category rows shown in NONE mode, one per entry. */
    enum class TrackViewType { VIDEO, AUDIO }

    companion object {
        /** The player this sheet belongs to, or null once it is gone. */
        @JvmStatic
        fun findPlayerView(view: PlayerTrackSelectorView): PlayerView? = view.getPlayerView()
    }
}
