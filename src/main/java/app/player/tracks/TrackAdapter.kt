/*
 * Feeds a RecyclerView of selectable track labels for the TrackSelectorView's current track type,
 * building each row as a FrameLayout around a single TextView. Video and subtitle lists gain a
 * leading extra row, labelled from R.string.auto or R.string.off, so their positions are shifted
 * by one against selectorView.tracks. On each bind the adapter asks the player view's TrackManager
 * which track the player has selected and brightens only that row. Binding expects the row shape
 * that onCreateViewHolder builds and leaves any other shape unbound.
 */
package app.player.tracks

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.trackselection.BaseTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.OnClickDispatcher
import app.player.listeners.TrackViewHolder
import com.zalvara.connect.luigiPlayer.models.TrackData
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import player.PlayerNavigator
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.models.TrackData.TrackType
import com.zalvara.connect.luigiPlayer.player.tracks.TrackSelectorView
import com.google.android.flexbox.FlexboxLayoutManager

class TrackAdapter(
    val selectorView: TrackSelectorView,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Example: three subtitle tracks give four rows, while three audio tracks give three rows,
     * because only Video and Subtitle add the leading row.
     */
    override fun getItemCount(): Int {
        var additionalItems = 0
        val trackType = selectorView.trackType

        if (trackType == TrackType.Video || trackType == TrackType.Subtitle) {
            additionalItems = 1
        }

        return selectorView.tracks.size + additionalItems
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var trackItem: TrackData? = null
        val trackType = selectorView.trackType
        val showNoneOption = trackType == TrackType.Video || trackType == TrackType.Subtitle
        // For Video and Subtitle, position 0 is the extra row and keeps trackItem null. Later
        // positions drop by one, so subtitle position 2 reads tracks[1].
        val isNoneOption = position == 0 && showNoneOption

        if (!isNoneOption) {
            val trackIndex = position - (if (showNoneOption) 1 else 0)
            trackItem = selectorView.tracks[trackIndex]
        }

        val layout = holder.itemView as? FrameLayout ?: return

        if (layout.childCount == 0) return

        val textView = layout.getChildAt(0) as? TextView ?: return

        // The extra row has no track, so it shows the auto string for video and the off string
        // otherwise.
        val displayName =
            trackItem?.name ?: if (trackType == TrackType.Video) context.getString(R.string.auto) else context.getString(
                R.string.off
            )
        textView.text = displayName

        val playerView = selectorView.playerView
        val trackManager = playerView?.trackManager
        var selectedTrack: TrackData? = null

        // Without a TrackManager or player, selectedTrack stays null.
        if (trackManager != null && trackManager.playerView.exoPlayer != null) {
            selectedTrack = when (trackType) {
                TrackType.Video -> getSelectedVideoTrack(trackManager)
                TrackType.Audio -> getSelectedAudioTrack(trackManager)
                TrackType.Subtitle -> getSelectedSubtitleTrack(trackManager)
                else -> null
            }
        }

        // Both sides may be null, so the extra row matches when no selected track was found and
        // lights up as the active choice. The value fills all three colour channels, giving white
        // (255) or grey (127) at full opacity.
        val alpha = if (selectedTrack == trackItem) 255 else 127
        textView.setTextColor(Color.argb(255, alpha, alpha, alpha))

        textView.setOnClickListener(TrackClickListener(0))
    }

    private fun getSelectedSubtitleTrack(trackManager: TrackManager): TrackData? {
        val player = trackManager.playerView.exoPlayer ?: return null
        val trackSelections = player.currentTrackSelections
        return findSelectedTrack(trackManager._subtitleTracks, trackSelections)
    }

    private fun getSelectedAudioTrack(trackManager: TrackManager): TrackData? {
        val player = trackManager.playerView.exoPlayer ?: return null
        val trackSelections = player.currentTrackSelections
        return findSelectedTrack(trackManager._audioTracks, trackSelections)
    }

    private fun getSelectedVideoTrack(trackManager: TrackManager): TrackData? {
        val player = trackManager.playerView.exoPlayer ?: return null
        val trackSelections = player.currentTrackSelections
        return findSelectedTrack(trackManager._videoTracks, trackSelections)
    }

    /**
     * Returns the first listed track whose renderer's current selection contains its format. A
     * missing selection array, a null slot or a selection that is not a BaseTrackSelection counts
     * as not selected.
     */
    private fun findSelectedTrack(
        tracks: List<TrackData>,
        trackSelections: TrackSelectionArray?
    ): TrackData? {
        return tracks.find { trackItem ->
            ((trackSelections?.get(trackItem.rendererIndex) as? BaseTrackSelection)?.indexOf(trackItem.format) ?: -1) != -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layout = FrameLayout(context).apply {
            layoutParams = FlexboxLayoutManager.LayoutParams(
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
                FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
            )

            setOnClickListener(OnClickDispatcher(selectorView, 10))
        }

        val textView = TextView(context).apply {
            // -2 is WRAP_CONTENT, so the label is sized to its text and centred in the frame.
            layoutParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
            setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, context.theme))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textAlignment = View.TEXT_ALIGNMENT_CENTER

            val padding =
                PlayerNavigator.dpToPx(context, 12)
            setPadding(padding, padding, padding, padding)

            // Resolving with true follows the theme reference, so resourceId names the themed
            // touch-feedback drawable.
            val typedValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            setBackgroundResource(typedValue.resourceId)
        }

        // The TextView must stay child 0, because onBindViewHolder looks it up there.
        layout.addView(textView)
        return TrackViewHolder(layout)
    }
}
