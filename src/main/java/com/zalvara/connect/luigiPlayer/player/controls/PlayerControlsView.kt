package com.zalvara.connect.luigiPlayer.player.controls

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.ImageOptionsAdapter
import app.player.ui.OptionsAdapter
import app.player.ui.TimeBarScrubListener
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.models.OptionData
import com.zalvara.connect.luigiPlayer.player.PlayerView
import java.util.Locale

/**
 * The player's controls: title, play/pause, 15 s seek steps, the time bar with its time labels,
 * the live marker and the zoom (fullscreen) button, the options row (the player adapter's options:
 * cast, share, tracks, events) and, in landscape, the live-TV row (guide, channels). Shown on a
 * tap, hidden again after [HIDE_DELAY_MS] of no use. The landscape layout is used in landscape,
 * the portrait one otherwise.
 */
class PlayerControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var playerView: PlayerView? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }
    private val tickRunnable = object : Runnable {
        override fun run() {
            updateTime()
            handler.postDelayed(this, 1000L)
        }
    }

    private var content: View? = null
    private var titleTextView: TextView? = null
    private var titleSubTextView: TextView? = null
    private var currentTimeTextView: TextView? = null
    private var totalTimeTextView: TextView? = null
    private var isLiveView: View? = null
    private var playPauseButton: AppCompatImageButton? = null
    private var timeBarView: TimeBarView? = null
    private var optionsRecycler: RecyclerView? = null
    private var liveTvOptionsRecycler: RecyclerView? = null

    /** The player adapter's options, shown as icons in the options row. */
    @Suppress("UNCHECKED_CAST")
    val options: List<OptionData> get() = playerView?.adapter?.options as? List<OptionData> ?: emptyList()

    /** The player adapter's live-TV options (guide, channels), shown as text in the live-TV row. */
    @Suppress("UNCHECKED_CAST")
    val liveTvOptions: List<OptionData> get() = playerView?.adapter?.liveTvOptions as? List<OptionData> ?: emptyList()

    /** Invoking it starts the hide delay again; cancel keeps the controls up while an option's view is open. */
    val hideTimer = HideTimer()

    inner class HideTimer : () -> Unit {
        override fun invoke() = resetHideTimer()

        fun cancel() = handler.removeCallbacks(hideRunnable)
    }

    var title: String = ""
        set(value) {
            field = value
            titleTextView?.text = value
        }
    var titleSub: String = ""
        set(value) {
            field = value
            titleSubTextView?.text = value
        }

    /** True while the layout in use is the landscape one. */
    var landscape: Boolean = false
        private set
    val isLandscape: Boolean get() = landscape

    /** Keeps the landscape layout (and the activity in landscape) whatever the device does. */
    var landscapeLocked: Boolean = false
        set(value) {
            field = value
            (context as? Activity)?.requestedOrientation =
                if (value) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            setupControls()
        }

    /** Fullscreen is the landscape layout. */
    val isFullscreen: Boolean get() = landscape

    /** Switches between fullscreen (locked landscape) and the normal layout, as the zoom button does. */
    fun toggle() {
        val zoom = !landscape
        landscapeLocked = zoom
        playerView?.triggerZoomStatusChangedEvent(zoom)
    }

    private val scrubListener = object : TimeBarScrubListener {
        override fun onScrubStart(timeBar: TimeBarView) {
            handler.removeCallbacks(hideRunnable)
        }

        override fun onScrubMove(timeBar: TimeBarView, position: Long) {
            updateTime()
        }

        override fun onScrubStop(timeBar: TimeBarView) {
            playerView?.seekTo(timeBar.position + (playerView?.minTime ?: 0L))
            resetHideTimer()
        }
    }

    init {
        visibility = View.GONE
        setupControls()
    }

    fun setPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        updateTime()
    }

    /** Inflates the layout that fits the orientation and wires its buttons. */
    fun setupControls() {
        val wantLandscape = landscapeLocked ||
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (content != null && wantLandscape == landscape) return
        landscape = wantLandscape
        removeAllViews()
        val layout = if (landscape) R.layout.luigi_player_controls_landscape_view else R.layout.luigi_player_controls_portrait_view
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        content = view
        titleTextView = view.findViewById(R.id.titleTextView)
        titleSubTextView = view.findViewById(R.id.titleSubTextView)
        currentTimeTextView = view.findViewById(R.id.currentTimeTextView)
        totalTimeTextView = view.findViewById(R.id.totalTimeTextView)
        isLiveView = view.findViewById(R.id.isLiveView)
        playPauseButton = view.findViewById(R.id.playPauseButton)
        timeBarView = view.findViewById<TimeBarView>(R.id.timeBarView)?.also { it.addListener(scrubListener) }
        optionsRecycler = view.findViewById<RecyclerView>(R.id.optionsRecycler)?.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = ImageOptionsAdapter(this, context)
        }
        liveTvOptionsRecycler = view.findViewById<RecyclerView>(R.id.liveTvOptionsRecycler)?.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = OptionsAdapter(this)
        }
        titleTextView?.text = title
        titleSubTextView?.text = titleSub
        playPauseButton?.setOnClickListener {
            playerView?.exoPlayer?.let { it.playWhenReady = !it.playWhenReady }
            updateTime()
            resetHideTimer()
        }
        view.findViewById<View>(R.id.seekBackward)?.setOnClickListener { seekBy(playerView?.seekBackIncrement ?: 0) }
        view.findViewById<View>(R.id.seekForward)?.setOnClickListener { seekBy(playerView?.seekForwardIncrement ?: 0) }
        view.findViewById<View>(R.id.zoomButton)?.setOnClickListener { toggle() }
        view.findViewById<View>(R.id.backButton)?.setOnClickListener {
            if (landscapeLocked) {
                landscapeLocked = false
                playerView?.triggerZoomStatusChangedEvent(false)
            } else {
                (context as? Activity)?.onBackPressed()
            }
        }
        view.findViewById<View>(R.id.liveButton)?.setOnClickListener { playerView?.seekToDefaultPosition() }
        updateTime()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        setupControls()
    }

    private fun seekBy(offsetMs: Int) {
        val view = playerView ?: return
        view.seekTo((view.currentTime + offsetMs).coerceIn(view.minTime, view.maxTime.coerceAtLeast(view.minTime)))
        resetHideTimer()
    }

    /** Refreshes the time labels, the time bar and the play/pause state from the player. */
    fun updateTime() {
        val view = playerView ?: return
        val live = view.isLiveStream
        val duration = view.duration
        timeBarView?.let {
            it.duration = duration
            it.position = view.currentTime - view.minTime
            it.bufferedPosition = view.bufferedTime
        }
        currentTimeTextView?.text = formatTime(view.currentTime - view.minTime)
        totalTimeTextView?.text = formatTime(duration)
        isLiveView?.visibility = if (live) View.VISIBLE else View.GONE
        playPauseButton?.isSelected = view.exoPlayer?.playWhenReady == true
    }

    fun show() {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
        // The rows read the adapter's options, which follow the video and the cast devices.
        optionsRecycler?.adapter?.notifyDataSetChanged()
        liveTvOptionsRecycler?.adapter?.notifyDataSetChanged()
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
        resetHideTimer()
    }

    fun hide() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(tickRunnable)
        visibility = View.GONE
    }

    fun resetHideTimer() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    /** Closes an open option panel of the player. */
    fun closeOptionView() {
        playerView?.closeOptions()
    }

    /** Whether the controls offer the cast option; setCastEnabled changes it. */
    var castEnabled: Boolean = false
        private set

    /** True while the stream plays on a cast device. */
    var isCasting: Boolean = false
        private set

    /** Turns the controls' cast option on or off and rebuilds the controls when it changed. */
    fun setCastEnabled(enabled: Boolean) {
        if (castEnabled == enabled) return
        castEnabled = enabled
        refreshOptions()
    }

    /** Casting hides the local controls: the cast device plays the stream. */
    fun setCasting(casting: Boolean) {
        isCasting = casting
        if (casting) hide()
    }

    /** Rebuilds the controls (for instance after the available options changed). */
    fun refreshOptions() {
        content = null
        setupControls()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(tickRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        const val HIDE_DELAY_MS = 4000L

        /** Shows the controls (an option row opened a view over the player). */
        @JvmStatic
        fun showControls(controls: PlayerControlsView) = controls.show()

        /** h:mm:ss when an hour or more, otherwise mm:ss. */
        fun formatTime(ms: Long): String {
            val total = (ms.coerceAtLeast(0L) / 1000L)
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
