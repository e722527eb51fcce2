/*
 * Full-screen cast remote panel that mirrors a ChromecastManager's title, artwork, play, mute and
 * progress state. The (Context, AttributeSet) constructor must run first: it creates binding,
 * wires every button and the time-bar scrub listener, and creates remoteListener. The manager
 * constructor then stores the caller's listeners, fills the skip labels and icons, and registers
 * state and play-state callbacks. Becoming visible refreshes the texts, resets the live state to
 * the edge and adds remoteListener to the manager's progressListeners; becoming hidden removes it.
 * For live streams, positions are mapped into the (start, end) pair from fetchLiveWindow as a 0..1
 * fraction held in liveSliderPosition.
 */
package com.zalvara.connect.presentation.player.base.options

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.callbacks.CallbackDispatcher
import app.cast.ChromecastManager
import app.binding.ChromecastControlsBinding
import app.renvetro.ClickDispatcher
import com.zalvara.connect.R
import com.zalvara.connect.extensions.animateView
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.toUpperCase
import app.player.listeners.ChromecastControlCallback
import app.player.listeners.ChromecastControlClickListener
import app.player.listeners.ChromecastScrubListener
import app.range.MathUtils
import device.DeviceUtils

class PlayerChromecastControlView : ConstraintLayout {
    lateinit var binding : ChromecastControlsBinding
    lateinit var remoteListener: ChromecastControlCallback
    var castManager: ChromecastManager? = null
    var duration: Float = 0f

    // Listeners passed in by the caller
    var closeChromecastListener: (() -> Unit)? = null
    var dismissSnackBarListener: (() -> Unit)? = null
    var showSnackBarListener: (() -> Unit)? = null
    var settingsListener: (() -> Unit)? = null

    // 0..1 — seek fraction in the live DVR window
    var liveSliderPosition: Float = 1f
    /**
     * True only when liveSliderPosition has reached 1; it drives the live button's alpha and
     * enabled state.
     */
    var isAtLiveEdge: Boolean = true
    // Slider fraction where the current live scrub began; the scrub end seeks by the difference.
    var scrubStartPosition: Float = 1f
    /**
     * Records whether the slide-in has already run for this showing; it is cleared on hide so the
     * next show animates again.
     */
    var rootVisible: Boolean = false

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        val cm = castManager
        val remoteListener = this.remoteListener

        // Each branch yields the status-bar and navigation-bar color resources applied at the end.
        val (statusBarColorRes, navBarColorRes) = if (visibility == VISIBLE) {
            dismissSnackBarListener?.invoke()

            binding.titleTextView.text = (cm?.title).toUpperCase()
            binding.subtitleTextView.text = (cm?.subtitle).toUpperCase()
            binding.descriptionTextView.text = cm?.description
            cm?.imageUrl?.let { imageUrl -> binding.posterView.loadImageFromUrl(imageUrl) }

            // Without a manager the panel is laid out as on-demand.
            val isLive = cm?.isLive ?: false
            binding.timeBar.setLiveStream(isLive)
            binding.liveButton.setVisibility(if (isLive) View.VISIBLE else View.GONE)
            binding.currentTimeTextView.setVisibility(if (isLive) View.GONE else View.VISIBLE)
            binding.totalTimeTextView.setVisibility(if (isLive) View.GONE else View.VISIBLE)

            if (cm != null) {
                // On-demand is always seekable; live is seekable only while connected and a live
                // window exists.
                binding.timeBar.setSeekable(!isLive || (ChromecastManager.isConnected() && cm.fetchLiveWindow() != null))
                // Every showing starts the live slider at the edge before real positions arrive.
                liveSliderPosition = 1f
                isAtLiveEdge = true
                duration = 0f
                if (isLive) updateLiveTimeBar()
                else binding.totalTimeTextView.text = DeviceUtils.formatTime(cm.durationMs)
                updateButtonStates()
                // The contains check keeps a single registration across repeated shows.
                if (!cm.progressListeners.contains(remoteListener)) cm.progressListeners.add(remoteListener)
            }

            if (cm != null && !cm.progressListeners.contains(remoteListener)) {
                cm.progressListeners.add(remoteListener)
            }

            updateTimes()

            R.color.colorPrimary to R.color.colorPrimaryDark
        } else {
            showSnackBarListener?.invoke()
            rootVisible = false
            // Removing the listener stops progress updates while the panel is hidden.
            cm?.progressListeners?.remove(remoteListener)
            R.color.colorFullTransparent to R.color.colorFullTransparent
        }

        (context as? AppCompatActivity)?.window?.statusBarColor =
            ContextCompat.getColor(context, statusBarColorRes)
        (context as? AppCompatActivity)?.window?.navigationBarColor =
            ContextCompat.getColor(context, navBarColorRes)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Slides in from below by animating y from the root's height to 0, once per showing.
        if (visibility == VISIBLE && !rootVisible) {
            val startOffset = binding.root.height.toFloat()
            binding.root.animateView("y", 0f, startOffset)
        }
        rootVisible = rootView.visibility == VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_chromecast_controls, this)
        binding = ChromecastControlsBinding.bind(this)

        this.liveSliderPosition = 1f
        this.isAtLiveEdge = true

        val scrubListener = ChromecastScrubListener(this)
        val lparams = (getLayoutParams() ?: FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setLayoutParams(lparams)
        binding.titleTextView.setSelected(true)

        // Each button gets the same listener type with its own index from 0 to 6, and the options
        // button uses a separate dispatcher.
        binding.settingsButton.setOnClickListener(ChromecastControlClickListener(this, 0))
        binding.timeBar.addListener(scrubListener)
        binding.playPauseButton.setOnClickListener(ChromecastControlClickListener(this, 1))
        binding.optionsButton.setOnClickListener(ClickDispatcher(4, this, context))
        binding.skipForwardButton.setOnClickListener(ChromecastControlClickListener(this, 2))
        binding.skipBackwardButton.setOnClickListener(ChromecastControlClickListener(this, 3))
        binding.muteButton.setOnClickListener(ChromecastControlClickListener(this, 4))
        binding.closeButton.setOnClickListener(ChromecastControlClickListener(this, 5))
        binding.liveButton.setOnClickListener(ChromecastControlClickListener(this, 6))
        // This is the listener that onVisibilityChanged adds to and removes from the progress
        // listeners.
        remoteListener = ChromecastControlCallback(this, 3)
    }

    constructor(
        context: Context,
        castManager: ChromecastManager?,
        closeChromecastListener: () -> Unit,
        dismissSnackBarListener: () -> Unit,
        showSnackBarListener: () -> Unit,
        settingsListener: () -> Unit
    ) : this(context, null) {
        this.castManager = castManager
        this.closeChromecastListener = closeChromecastListener
        this.dismissSnackBarListener = dismissSnackBarListener
        this.showSnackBarListener = showSnackBarListener
        this.settingsListener = settingsListener

        // Integer division gives whole seconds, and the rewind value also flips the sign: 15500
        // becomes 15, and -10000 becomes 10.
        val skipMs = castManager?.let { it.skipForwardMs / 1000L }
        val rewindMs = castManager?.let { it.skipBackwardMs / -1000L }

        binding.skipForwardTextView.text = skipMs?.toString()
        binding.skipBackwardTextView.text = rewindMs?.toString()

        // The device name is null when there is no manager or no current device.
        binding.connectedDeviceTextView.text = resources.getString(
            R.string.connected_to,
            castManager?.let { ChromecastManager.currentDevice()?.friendlyName }
        )

        updateMuteIcon()
        updatePlayPauseIcon()
        updateButtonStates()

        castManager?.stateListeners?.add(
            ChromecastControlCallback(this, 2)
        )

        castManager?.addPlayStateListener(CallbackDispatcher(this, 6))
    }

    /** Animate the root view's y position from its height to its current y. */
    fun animateOut() {
        binding.root.animateView(
            "y", binding.root.height.toFloat(), binding.root.y,
            onCompleteListener = ChromecastControlCallback(this, 4)
        )
    }

    /** Hide the controls: slide out, then the close listener runs. */
    fun close() = animateOut()

    /** Show [liveSliderPosition] on the time bar and the live button state, without reading the receiver's position. */
    fun updateLiveEdgeUI() {
        // The live button is dimmed and disabled at the edge, and enabled only away from it.
        binding.liveButton.alpha = if (isAtLiveEdge) 1.0f else 0.6f
        binding.liveButton.isEnabled = !isAtLiveEdge
        // With no live window, the button state is still updated but the time bar is left alone.
        val (start, end) = castManager?.fetchLiveWindow() ?: return
        // For example, a window of 1000..61000 at slider 0.5 gives 1000 + 30000 = 31000.
        binding.timeBar.setCurrentTime(start + (liveSliderPosition * (end - start)).toLong())
    }

    fun updateButtonStates() {
        val cm = castManager
        // Play/pause and mute need only a connection; skip buttons and the time bar need playable
        // media, which is checked below.
        val localRemoteConnected = cm != null && ChromecastManager.isConnected()
        val remoteMediaPlaying = cm?.let {
            if (it.isLive) {
                // Live stream: only enable if connected and a live window is available
                ChromecastManager.isConnected() && it.fetchLiveWindow() != null
            } else {
                // On-demand media also needs a connected session, a media session on the remote
                // client and a positive duration.
                val session = ChromecastManager.currentSession()
                session != null && session.isConnected &&
                    ChromecastManager.remoteMediaClient()?.hasMediaSession() == true && it.durationMs > 0
            }
        } ?: false
        binding.playPauseButton.isEnabled = localRemoteConnected
        binding.muteButton.isEnabled = localRemoteConnected
        binding.skipBackwardButton.isEnabled = remoteMediaPlaying
        binding.skipForwardButton.isEnabled = remoteMediaPlaying
        binding.timeBar.isEnabled = remoteMediaPlaying

        binding.playPauseButton.alpha = if (localRemoteConnected) 1.0f else 0.5f
        binding.muteButton.alpha = if (localRemoteConnected) 1.0f else 0.5f
        binding.skipBackwardButton.alpha = if (remoteMediaPlaying) 1.0f else 0.5f
        binding.skipForwardButton.alpha = if (remoteMediaPlaying) 1.0f else 0.5f
        binding.timeBar.alpha = if (remoteMediaPlaying) 1.0f else 0.5f
    }

    /** Sync the TimeBar from the local [liveSliderPosition], using [ChromecastManager.fetchLiveWindow] for bounds. */
    fun updateLiveTimeBar() {
        val cm = castManager ?: return
        val (start, end) = cm.fetchLiveWindow() ?: return
        val duration = end - start
        // An empty or inverted window leaves the time bar untouched.
        if (duration <= 0) return

        binding.timeBar.setMinTime(start)
        binding.timeBar.setMaxTime(end)

        // While the user scrubs, the slider position comes from the scrub and is not overwritten
        // by the receiver position.
        if (!binding.timeBar.isScrubbing) {
            // Map the playback position into the live DVR window; both
            // [isAtLiveEdge] and [liveSliderPosition] are derived from it.
            val wallClock = cm.positionMs
            // For example, with start 1000, end 61000 and position 31000, the offset is 30000 and
            // the fraction is 0.5. A position of 70000 clamps to 61000, which gives a fraction of
            // 1, so the panel is at the live edge.
            val offset = MathUtils.clampLong(wallClock, start, end) - start
            liveSliderPosition = MathUtils.clampFloat(offset.toFloat() / duration, 0f, 1f)
            isAtLiveEdge = liveSliderPosition >= 1f
        }

        // The current time is recomputed from the fraction, so a scrub in progress is still
        // reflected.
        val currentPos = start + (liveSliderPosition * duration).toLong()
        binding.timeBar.setCurrentTime(MathUtils.clampLong(currentPos, start, end))

        binding.liveButton.alpha = if (isAtLiveEdge) 1.0f else 0.6f
        binding.liveButton.isEnabled = !isAtLiveEdge
        Log.d("PlayerChromecastControl", "updateLiveTimeBarFromLocalPosition: liveSliderPosition=$liveSliderPosition, isAtLiveEdge=$isAtLiveEdge")
    }

    /** Sync the play/pause icon from the current player state. */
    fun updatePlayPauseIcon() {
        // With no manager the play icon is shown.
        val isPlaying = castManager?.isPlaying ?: false
        binding.playPauseIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                if (isPlaying) R.drawable.ic_chromecast_pause else R.drawable.ic_chromecast_play,
                context.theme
            )
        )
    }

    /** Sync the mute icon from the current mute state. */
    fun updateMuteIcon() {
        val views = this.binding
        val isMuted = castManager?.isMuted == true
        // When muted, the unmute drawable is shown; otherwise the mute drawable is shown.
        if (isMuted) {
            views.muteIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_chromecast_unmute, context.theme)
            )
        } else {
            views.muteIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_chromecast_mute, context.theme)
            )
        }
    }


    /** Push a fresh position / duration reading into the time views. */
    fun updateTimes() {
        val cm = castManager ?: return
        val views = this.binding
        // The bar is frozen during a scrub, but on-demand time texts below still update.
        if (!views.timeBar.isScrubbing) {
            if (cm.isLive) {
                updateLiveTimeBar()
            } else {
                views.timeBar.setMinTime(0)
                views.timeBar.setMaxTime(cm.durationMs)
                views.timeBar.setCurrentTime(cm.positionMs)
            }
        }
        // The text views are hidden for live streams, so only on-demand media writes them.
        if (!cm.isLive) {
            views.currentTimeTextView.text = DeviceUtils.formatTime(cm.positionMs)
            views.totalTimeTextView.text = DeviceUtils.formatTime(cm.durationMs)
        }
    }
}
