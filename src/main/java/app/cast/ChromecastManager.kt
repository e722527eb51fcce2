package app.cast

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.lang.ref.WeakReference
import org.json.JSONObject

// Requires MediaRouter & CastContext
class ChromecastManager(val context: Context) {
    val callbacks = mutableListOf<Any>()
    var lastState: Boolean? = null
    // Media route and selector for Chromecast device discovery
    val router: MediaRouter = MediaRouter.getInstance(context)
    val routeSelector: MediaRouteSelector by lazy {
        MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
            .build()
    }
    var pendingLoad: Boolean = false
    var playerViewRef: WeakReference<PlayerView>? = null
    // Mute state override, kept in sync with the Cast session volume
    var mutedOverride: Boolean? = null
    // Register a local MediaRouter callback to receive discovery/connection events
    init {
        router.addCallback(routeSelector, CastRouteCallback(this), MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
    }
    // --- Receiver/sender playback state ---
    var isPlaying: Boolean = false
    var wasPlaying: Boolean = false
    var lastKnownVolume: Double = 0.2 // Default 20%
    var pendingTitle: String? = null
    var pendingTitleSub: String? = null
    var pendingPoster: String? = null
    var pendingChannel: String? = null
    var rangeStart: Long? = null
    var rangeEnd: Long? = null
    // --- Cast seek offsets: -15s & +15s ---
    val seekBackOffsetMs: Long = -15_000L
    val seekForwardOffsetMs: Long = 15_000L
    val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var volumeIndex = -1
    var observerRegistered = false
    companion object {
        // Helpers to access Cast SessionManager safely
        private fun sessionManager(): SessionManager? = CastContext.getSharedInstance()?.sessionManager
        fun currentSession(): CastSession? = sessionManager()?.currentCastSession
        fun currentCastDevice(): CastDevice? = currentSession()?.castDevice
        fun remoteMediaClient(): RemoteMediaClient? = currentSession()?.remoteMediaClient
        fun currentRemoteMediaClient(): RemoteMediaClient? = remoteMediaClient()
        fun currentDevice(): CastDevice? = currentCastDevice()

        /** True while the current cast session is connected. */
        fun isConnected(): Boolean = currentSession()?.isConnected == true

        fun hasActiveMediaSession(): Boolean {
            if (remoteMediaClient() == null) return false
            val session = currentSession()
            return session?.isConnected == true &&
                    (remoteMediaClient()?.hasMediaSession() == true)
        }

        // Parse a time value (fraction, seconds or milliseconds) and normalize to ms.
        // - If 0 <= timeSec <= 1 && duration > 0 -> treat as fraction
        // - Else if timeSec < 172800.0 (48h) -> treat as seconds
        // - Else -> treat as milliseconds already
        fun parseTimeMillis(duration: Long, timeSec: Any?): Long {
            // Anything that is not a Number, including null, yields 0 ms.
            val value = (timeSec as? Number)?.toDouble() ?: return 0L
            // With duration 600000, 0.5 gives 300000 ms. With duration 0, 0.5 falls through to
            // seconds and gives 500 ms. 1.0 always means the whole duration, never one second.
            val ms = if (value in 0.0..1.0 && duration > 0) {
                (value * duration).toLong()
            } else if (value < 172_800.0) { // 48 hours
                (value * 1000.0).toLong()
            } else {
                // Values of 172800 or more are taken as milliseconds, so 200000 gives 200000 ms.
                value.toLong()
            }
            return ms
        }
        // Send a quick time_update to the receiver via the current Cast session.
        fun sendTimeUpdate(value: Long) {
            // Callers must pass milliseconds, for example from parseTimeMillis. No conversion is
            // done here.
            val timeMs = value  // value is already in milliseconds
            val msg = JSONObject().apply {
                put("type", "time_update")
                put("currentTime", timeMs)
                put("timestamp", System.currentTimeMillis())
            }
            Log.d("ChromecastManager", "SEND TIME_UPDATE JSON = $msg (offset: $value ms)")
            // With no current session the message is dropped without any error.
            currentSession()?.sendMessage(
                "urn:x-cast:com.todtv.tod",
                msg.toString()
            )?.setResultCallback(ResultLogger.timeUpdateLogger)
        }
    }
    // Helper to derive a safe current range from the stored range bounds
    /** Ends the cast session, which stops the receiver's playback; nothing happens without one. */
    fun disconnect() {
        if (currentSession() != null) {
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        }
    }

    fun currentRange(): Pair<Long, Long>? {
        val s = rangeStart
        val e = rangeEnd
        // Returns null unless both bounds are set and end is strictly after start, so equal bounds
        // give null.
        return if (s != null && e != null && e > s) s to e else null
    }
    // Expose a simple registration API to this instance
    fun addListener(listener: (Any) -> Any?) {
        mediaListeners.add(listener)
    }
    /** Where the cast session is: found a device, connected, ending or gone. */
    enum class ChromecastSessionState { NOT_CONNECTED, FOUND, LOST, CONNECTED, ENDING, DISCONNECTED }

    /** Same state under the names the cast callbacks use. */
    val mediaRouter: MediaRouter get() = router
    val playerView: PlayerView? get() = playerViewRef?.get()
    var playing: Boolean
        get() = isPlaying
        @JvmName("setPlayingState")
        set(value) { isPlaying = value }
    var position: Long
        get() = lastPosition
        set(value) { lastPosition = value }
    var volume: Double
        get() = lastKnownVolume
        set(value) { lastKnownVolume = value }
    @get:JvmName("getMutedState")
    @set:JvmName("setMutedState")
    var isMuted: Boolean?
        get() = mutedOverride
        set(value) { mutedOverride = value }
    var minTime: Long?
        get() = rangeStart
        set(value) { rangeStart = value }
    var maxTime: Long?
        get() = rangeEnd
        set(value) { rangeEnd = value }
    var title: String?
        get() = pendingTitle
        set(value) { pendingTitle = value }
    var subtitle: String?
        get() = pendingTitleSub
        set(value) { pendingTitleSub = value }
    var poster: String?
        get() = pendingPoster
        set(value) { pendingPoster = value }
    var channelName: String?
        get() = pendingChannel
        set(value) { pendingChannel = value }

    /** Receiver-reported duration (ms) and whether the cast stream is live. */
    var duration: Long = 0L
    var isLive: Boolean = false
    val liveMode: Boolean get() = isLive

    /** A volume the observer skips once, because the app itself just set it. -1 for none. */
    var suppressedVolume: Int = -1

    /** Cast routes found, and the listeners of routes, progress, metadata and status changes. */
    val routes = mutableListOf<MediaRouter.RouteInfo>()
    val routeListeners = mutableListOf<() -> Unit>()
    val progressListeners = mutableListOf<() -> Unit>()
    val metadataListeners = mutableListOf<(ChromecastSessionState) -> Unit>()
    val statusListeners = mutableListOf<() -> Unit>()

    fun parseMillis(duration: Long, value: Any?): Long = parseTimeMillis(duration, value)

    fun notifyPlaybackChanged(playing: Boolean) = setState(playing)

    fun notifyVolumeChanged() = notifyListeners()

    fun notifyVolumeSet() = syncVolumeState()

    /** The current cast session (the main screen's volume keys and back handling ask the manager). */
    fun currentSession(): CastSession? = ChromecastManager.currentSession()

    /** True while a cast session is connected. */
    val casting: Boolean get() = currentSession()?.isConnected == true

    /** One volume step on the receiver for the volume keys; the new volume 0.0-1.0, null when not casting. */
    fun volumeFor(up: Boolean): Float? = adjustVolume(up)

    /** The local music-stream index the app itself just set; the volume observer does not report it back. */
    var volumeLevel: Int
        get() = volumeIndex
        set(value) { volumeIndex = value }

    /** What the receiver shows, under the names the cast views and the mini player read. */
    val castTitle: String? get() = title
    val castSubtitle: String? get() = subtitle
    val imageUrl: String? get() = poster
    val detail: String? get() = channelName
    val description: String? get() = channelName

    /** Listeners of the cast session's state (found, connected, ending, disconnected). */
    val sessionListeners = mutableListOf<(ChromecastSessionState) -> Any?>()

    fun addSessionListener(listener: (ChromecastSessionState) -> Any?) {
        if (!sessionListeners.contains(listener)) sessionListeners.add(listener)
    }

    /** The cast controls follow the session's state (connected, disconnected) to show or leave. */
    fun addPlayStateListener(listener: (ChromecastSessionState) -> Any?) = addSessionListener(listener)

    /** The receiver's live window (start to end, ms), null when it has reported none. */
    fun fetchLiveWindow(): Pair<Long, Long>? = currentRange()

    /** Receiver position and duration, and the skip steps of the cast controls, in ms. */
    val positionMs: Long get() = lastPosition
    val durationMs: Long get() = duration
    val skipForwardMs: Long get() = seekForwardOffsetMs
    val skipBackwardMs: Long get() = seekBackOffsetMs

    /** The device of the current cast session, null when not casting. */
    val castDevice: CastDevice? get() = currentCastDevice()

    /** The receiver's last reported position in ms. */
    val currentTime: Long get() = lastPosition

    // Getter for the current PlayerView
    fun playerView(): PlayerView? {
        return playerViewRef?.get()
    }
    // --- Volume adjustment helper ---
    // Returns new volume 0.0–1.0 (or null if not connected)

    fun adjustVolume(up: Boolean): Float? {
        val route = router.selectedRoute
        // Remote routes use integer steps from the route. With cur 5 and max 20, going up sets 6
        // and returns 0.3.
        if (route.playbackType == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE && route.volumeMax > 0) {
            val cur = route.volume
            val max = route.volumeMax
            val next = if (up) (cur + 1).coerceAtMost(max) else (cur - 1).coerceAtLeast(0)
            route.requestSetVolume(next)

            try {
                val sessionOnRoute = currentSession()
                // Raising volume above zero clears a session mute, so the step is audible.
                if (sessionOnRoute != null && next > 0 && sessionOnRoute.isMute) sessionOnRoute.setMute(false)
            } catch (_: Exception) {}

            // Keep the mute state in line with the actual volume
            mutedOverride = (next <= 0)
            notifyListeners()
            return (next.toFloat() / max.toFloat())
        }

        // Otherwise the session volume is stepped by 0.01 within a connected Cast session.
        val session = currentSession() ?: return null
        if (!session.isConnected) return null

        return try {
            // This unmutes even when lowering the volume.
            if (session.isMute) session.setMute(false)
            val now = session.volume
            val target = (now + if (up) 0.01 else -0.01).coerceAtLeast(0.0)
            val adjusted = when {
                // Going down to 0.01 or less snaps to 0.0, so from 0.015 the result is 0.0.
                !up && target <= 0.01 -> 0.0
                up && target < 0.01 -> 0.01
                else -> target
            }
            session.setVolume(adjusted)
            syncVolumeState()
            adjusted.toFloat()
        } catch (_: Exception) {
            null
        }
    }

    // Utility to notify listeners safely
    fun notifyListeners() {
        // Listeners run newest-first. Each one's exception is swallowed so the rest still run.
        stateListeners.asReversed().forEach { cb -> try { cb.invoke() } catch (_: Exception) {} }
    }

    // Sync the mute override from the current session
    fun syncVolumeState() {
        val sm = sessionManager()
        val s = sm?.currentCastSession
        if (s == null) {
            mutedOverride = null
        } else {
            // Only audible levels above 0.01 are stored, so lastKnownVolume keeps the last
            // non-silent volume.
            if (s.volume > 0.01) lastKnownVolume = s.volume
            // A volume at or below 0.01 counts as muted, the same threshold isMuted uses.
            val nowMuted = s.isMute || s.volume <= 0.01
            mutedOverride = nowMuted
        }
        notifyListeners()
    }

    private inner class VolumeObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // volumeIndex starts at -1, so the first reading is always forwarded. Repeats of the
            // same index are not.
            if (current != volumeIndex) {
                volumeIndex = current

                val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // A current of 6 with max 15 reports 0.4.
                val volume = current.toDouble() / max

                mediaListeners.forEach { listener ->
                    listener(
                        mapOf(
                            "type" to "CHANGE_VOLUME",
                            "volume" to volume
                        )
                    )
                }
            }
        }
    }

    /**
     * The main-looper handler makes onChange run on the main thread.
     */
    private val volumeObserver = VolumeObserver(Handler(Looper.getMainLooper()))

    /** The same observer, for the cast session callbacks that register it. */
    val volumeContentObserver: ContentObserver get() = volumeObserver
        fun isMuted(): Boolean? {
            val session = sessionManager()?.currentCastSession ?: return null
            // The override wins over the session's own state, but with no session the result is
            // null regardless.
            return mutedOverride ?: (session.isMute || session.volume <= 0.01)
        }

        private val remoteMediaCallback by lazy { RemoteMediaCallback(this) }

        fun loadMedia(autoplay: Boolean = true) {
            // The message listener and the single RemoteMediaCallback are registered on every
            // call, even when the load is skipped.
            registerMessageListener()

            remoteMediaClient()?.let { client ->
                client.unregisterCallback(remoteMediaCallback)
                client.registerCallback(remoteMediaCallback)
            }

            // The load is skipped only when autoplay is false and no load is pending.
            if (!pendingLoad && !autoplay) return
            pendingLoad = false

            val remote = remoteMediaClient() ?: return

            // Prefer casting the original URL when the raw URL is a local or tracking proxy URL.
            val pv = playerViewRef?.get()
            val vd = pv?.videoData
            val rawUrl = vd?.url ?: ""
            val originalUrl = vd?.originalUrl

            // The proxy URL is replaced only when originalUrl is non-blank. Otherwise rawUrl is
            // cast, possibly as an empty string.
            val url = if (
                (rawUrl.startsWith("http://127.0.0.1") || rawUrl.startsWith("http://localhost") || rawUrl.contains("flowerMediaTrackingId="))
                && !originalUrl.isNullOrBlank()
            ) {
                Log.d("ChromecastManager", "Flower URL detected. rawUrl=$rawUrl originalUrlForCasting=$originalUrl castUrl=$originalUrl")
                originalUrl
            } else {
                rawUrl
            }

            // Live is detected only by this substring in the chosen URL.
            val isLive = url.contains("apac-live")

            // Build proper media metadata accepted by Cast
            val metadata = com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, playerViewRef?.get()?.title ?: "")
                putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, playerViewRef?.get()?.titleSub ?: "")
                putString("KEY_POSTER", playerViewRef?.get()?.videoData?.poster ?: "")
                putString("KEY_CHANNEL_NAME", playerViewRef?.get()?.channelName ?: "")

                // Live streams use a fixed 0 to 7,200,000 ms (2 h) window instead of the player's
                // bounds.
                val minTime = if (isLive) 0L else playerViewRef?.get()?.minTime ?: 0L
                val maxTime = if (isLive) 2 * 60 * 60 * 1000L else playerViewRef?.get()?.maxTime ?: 0L

                putInt("KEY_MIN_TIME", minTime.toInt())
                putInt("KEY_MAX_TIME", maxTime.toInt())
                putString("KEY_STREAM_TYPE", if (isLive) "LIVE" else "VOD")
            }

            // Include useful custom data for the receiver
            val customData = JSONObject().apply {
                // One exception skips every later key. If requestListener is not a
                // PlayerActivity, the cast throws and viewerUserId through liveSeekableRange
                // are left out.
                try {
                    val watchFromStart = playerViewRef?.get()?.watchFromStart
                    val eventStartTime = playerViewRef?.get()?.eventStartTimeForWatchFromLiveClicked
                    val licenseServer = playerViewRef?.get()?.videoData?.licenseServer
                    // With org.json, putting a null value removes the key instead of storing null.
                    put("licenseserver",licenseServer)
                    put("drmtoken",playerViewRef?.get()?.videoData?.drmToken)
                    put("drmTicket",playerViewRef?.get()?.videoData?.drmTicket)
                    put("islive", isLive)
                    put("ChannelId", playerViewRef?.get()?.videoData?.channelId)
                    put("viewerUserId", (playerViewRef?.get()?.requestListener as PlayerActivity?)?.viewerUserId);
                    put("watchFromStart", watchFromStart);
                    put("eventStartTime", eventStartTime);

                    put("liveSeekableRange", JSONObject().apply {
                        put("start", if (isLive) 0L else (playerViewRef?.get()?.minTime ?: 0L))
                        put("end", if (isLive) 2 * 60 * 60 * 1000L else (playerViewRef?.get()?.maxTime ?: 0L))
                    })
                } catch (ignored: Exception) {}
            }

            // The stream type follows isLive; the content is DASH even when isLive is false.
            val mediaInfo = MediaInfo.Builder(url)
                .setStreamType(if (isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/dash+xml")
                .setMetadata(metadata)
                .setStreamDuration(if (isLive) 2 * 60 * 60 * 1000L else playerViewRef?.get()?.duration ?: 0L)
                .setCustomData(customData)
                .build()

            // Playback always autoplays on the receiver, starting from the player's currentTime or
            // 0.
            remote.load(
                mediaInfo,
                com.google.android.gms.cast.MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(playerViewRef?.get()?.currentTime ?: 0L)
                .build()
            )
        }

    fun setState(value: Boolean) {
        // Listeners fire only on a change. The first call always fires because lastState starts
        // null.
        if (lastState != value) {
            lastState = value
            // Unlike notifyListeners, this runs oldest-first and lets a listener's exception
            // propagate.
            stateListeners.forEach { cb -> cb.invoke() }
        }
    }
    val queue = mutableListOf<Any>()
    val stateListeners = mutableListOf<() -> Unit>()
    val volumeListeners = mutableListOf<(Any?) -> Unit>()
    val mediaListeners = mutableListOf<(Any) -> Any?>()

    fun togglePlayPause() {
        // This does nothing unless the session is connected and has a media session.
        if (!hasActiveMediaSession()) return
        Log.d("ChromecastManager", "playOrPause receiverState isPlaying=$isPlaying")
        if (!isPlaying) {
            remoteMediaClient()?.play()
        } else {
            remoteMediaClient()?.pause()
        }
        val msg = JSONObject().apply {
            put("type", "playback_state")
            // isPlaying is not changed here, so the message reports the state being requested.
            put("isPlaying", !isPlaying)
            put("currentTime", lastPosition)
            put("timestamp", System.currentTimeMillis())
        }
        Log.d("ChromecastManager", "SEND PLAYBACK_STATE JSON = $msg")
        currentSession()?.sendMessage(
            "urn:x-cast:com.todtv.tod",
            msg.toString()
        )?.setResultCallback(ResultLogger.playbackStateLogger)
    }
    // --- Playback tracking variables ---
    var lastPosition: Long = 0
    var lastPositionTimestamp: Long = 0
    fun registerMessageListener() {
        val session = currentSession()
        session?.setMessageReceivedCallbacks(
            "urn:x-cast:com.todtv.tod",
            CastMessageListener(this)
        )
    }
    fun stopVolumeObserver() {
        // Safe to call repeatedly. The reset of volumeIndex makes the next observed change be
        // reported.
        if (!observerRegistered) return
        try {
            context.contentResolver.unregisterContentObserver(volumeObserver)
        } catch (_: Exception) {
        }
        observerRegistered = false
        volumeIndex = -1
    }
}
