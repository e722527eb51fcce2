package app.base.fragments

import app.binding.ListBinding
import app.binding.SearchResultsBinding
import app.binding.TvGuideBinding
import app.binding.VerifyPhoneBinding
import callbacks.IntCallback
import exoutil.Assertions
import exoutil.IndexProvider
import exoutil.ReleasableHandle
import futures.ResultHolder
import loader.UriLoader
import playercore.AnalyticsListenerEvent
import playercore.ComponentListener
import playercore.MediaItemInfo
import playercore.MediaSourceHolder
import app.player.listener.PlaybackInfoUpdate
import playercore.PlayerImpl
import playercore.PlayerInternal
import playercore.PlayerMessage
import playercore.PlaylistTimeline
import playercore.Timeline
import playercore.VideoSizeChangedEvent
import analytics.AnalyticsCollector
import audio.AudioTrackPool
import mediaextras.MediaExtra
import drmsession.DrmSessionReference
import video.RendererEventDispatcher
import video.VideoSizeInfo
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.embedding.ExtensionEmbeddingBackend
import java.time.LocalDateTime
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of several unrelated tasks chosen by kind. Target and argument are cast only when the
 * task runs, so a wrong pairing throws ClassCastException then, not at construction. Any kind
 * other than 0 to 28 takes the final branch.
 */
class MultiTaskRunnable(
        val kind: Int,
        val target: Any?,
        val argument: Any?
    ) : Runnable {

        /**
         * The type parameter is not stored; arg0 becomes the argument.
         */
        constructor(target: Any?, arg0: MediaItemInfo, type: MediaExtra, kind: Int) : this(
            kind,
            target,
            arg0
        )

        override fun run() {
            when (kind) {
                0 -> (target as SearchFavoritesFragment).apply {
                    // Scrolls to the last item. An empty list gives position -1. A null binding,
                    // for example after the view is gone, skips the scroll.
                    val tempList = argument as ArrayList<*>
                    (binding as SearchResultsBinding?)?.recyclerView?.scrollToPosition(tempList.size - 1)
                }
                1 -> (target as ListBinding).apply {
                    val list = argument as List<*>
                    recyclerView.scrollToPosition(list.size - 1)
                }
                2 -> (target as UriLoader).apply {
                    isLoading = false
                    load(argument as Uri)
                }
                3 -> {
                    val player = target as ExoPlayer
                    val surfaceView = argument as SurfaceView
                    try {
                        // This is the last attempt, so failures are dropped silently. Kind 4 posts
                        // it as the delayed retry.
                        player.setVideoSurfaceView(surfaceView)
                    } catch (e: Exception) {
                        // Failures are ignored
                    }
                }
                4 -> (target as PlayerView).apply {
                    val newPlayer = argument as ExoPlayer
                    // Attaches only if the view still holds this player. A player swapped in
                    // before this ran is left untouched.
                    if (player === newPlayer) {
                        val videoSurfaceView = binding.videoSurfaceView as SurfaceView
                        try {
                            // A failure gets exactly one more try, kind 3 after 500 ms, which
                            // swallows its own errors, so there are at most two attempts.
                            newPlayer.setVideoSurfaceView(videoSurfaceView)
                        } catch (e: Exception) {
                            // Retry after a delay
                            videoSurfaceView.postDelayed(MultiTaskRunnable(3, newPlayer, videoSurfaceView), 500L)
                        }
                    }
                }
                5 -> (target as TvGuideFragment).apply {
                    val updatedClickedItem = argument as LocalDateTime
                    // -1 means no slot matched, and then no scroll happens.
                    var scrollPosition = -1
                    // Scroll to the first slot of the clicked day at the current hour
                    for ((index, dateTime) in timeSlots.withIndex()) {
                        // Only day of month and hour are compared, so a slot from another month
                        // with the same day number also matches. The first slot in list order
                        // wins. Example: clicked the 5th, current hour 14, so the first slot on
                        // day 5 at 14:00 is chosen.
                        if (updatedClickedItem.dayOfMonth == dateTime.dayOfMonth && dateTime.hour == LocalDateTime.now().hour) {
                            scrollPosition = index
                            break
                        }
                    }
                    if (scrollPosition != -1) {
                        (binding as TvGuideBinding?)?.recyclerView?.smoothScrollToPosition(scrollPosition)
                    }
                }
                // false means the job is not rescheduled.
                6 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
                7 -> (argument as IntCallback).onResult((target as IndexProvider).getIndex())
                8 -> {
                    val player = (target as RendererEventDispatcher).listener.player
                    // The size is stored before event 25 is sent, so listeners that read
                    // player.videoSize see the new value.
                    player.videoSize = argument as VideoSizeInfo
                    player.listeners.sendEvent(25, VideoSizeChangedEvent(player.videoSize))
                }
                9 -> {
                    val player = (target as RendererEventDispatcher).listener.player
                    // The format is stored before the analytics event so the collector sees the
                    // new value.
                    player.videoFormat = argument as MediaItemInfo
                    val analyticsCollector = player.analyticsCollector as AnalyticsCollector
                    analyticsCollector.sendEvent(analyticsCollector.currentEventTime(), 1017, AnalyticsListenerEvent(20))
                }
                // Order matters: store the new texture and surface, point every listener's player
                // at the new surface, and only then release the old pair. Releasing first would
                // leave players drawing to a released surface. On the first call the old values
                // may be null and are skipped.
                10 -> {
                    val glSurfaceViewHack = target as SphericalGLSurfaceView
                    val oldSurfaceTexture = glSurfaceViewHack.i
                    val oldSurface = glSurfaceViewHack.j
                    val newSurfaceTexture = argument as SurfaceTexture
                    val newSurface = Surface(newSurfaceTexture)
                    glSurfaceViewHack.i = newSurfaceTexture
                    glSurfaceViewHack.j = newSurface
                    (glSurfaceViewHack.c as CopyOnWriteArrayList<ComponentListener>).forEach {
                        it.player.setVideoOutput(newSurface)
                    }
                    oldSurfaceTexture?.release()
                    oldSurface?.release()
                }
                11 -> (target as PlayerImpl).apply {
                    val timelineUpdate = argument as PlaybackInfoUpdate
                    // Acks are subtracted until none are pending, and only then is the update
                    // applied. Example: 3 pending and an update carrying 2 leaves 1, so nothing is
                    // applied yet. The next update carrying 1 reaches 0 and is applied.
                    var louderEventNotificationNeeded = pendingOperationAcks
                    louderEventNotificationNeeded -= timelineUpdate.operationAcks
                    pendingOperationAcks = louderEventNotificationNeeded
                    // The discontinuity is latched across partial updates until the batch
                    // completes. Seek acks are replaced, not summed.
                    if (timelineUpdate.positionDiscontinuity) {
                        pendingDiscontinuityReason = timelineUpdate.discontinuityReason
                        hasPendingDiscontinuity = true
                    }
                    if (timelineUpdate.hasSeekAcks) {
                        pendingSeekAcks = timelineUpdate.seekAcks
                    }
                    if (louderEventNotificationNeeded == 0) {
                        val newTimeline: Timeline = timelineUpdate.playbackInfo.timeline
                        // The timeline went from non-empty to empty, so the masking index and
                        // position are reset.
                        if (!playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                            maskingWindowIndex = -1
                            maskingWindowPosition = 0L
                        }
                        if (!newTimeline.isEmpty()) {
                            val childTimelines = (newTimeline as PlaylistTimeline).timelines
                            val timelines = Arrays.asList(*childTimelines)
                            // Child timelines map to holders by index, so the counts must match or
                            // checkState throws.
                            Assertions.checkState(timelines.size == mediaSourceHolders.size)
                            for (i in timelines.indices) {
                                val listenerHolder = mediaSourceHolders[i]
                                (listenerHolder as MediaSourceHolder).timeline = (timelines[i])
                            }
                        }
                        var positionDiscontinuity = true
                        // Passed through unchanged when no discontinuity position is computed.
                        var positionDiscontinuityReason = -9223372036854775807L
                        if (hasPendingDiscontinuity) {
                            // Same period and same start position means no discontinuity.
                            if (timelineUpdate.playbackInfo.periodId != playbackInfo.periodId || timelineUpdate.playbackInfo.discontinuityStartPosition != playbackInfo.position) {
                            } else positionDiscontinuity = false
                            if (positionDiscontinuity) {
                                // Empty timelines and ad periods use the raw start position.
                                // Otherwise the window offset is added. Example: start 2000 with
                                // positionInWindow 10000 gives 12000.
                                positionDiscontinuityReason = if (newTimeline.isEmpty() || timelineUpdate.playbackInfo.periodId.isAd()) {
                                    timelineUpdate.playbackInfo.discontinuityStartPosition
                                } else {
                                    val oldMaskingMediaPeriodInfo = timelineUpdate.playbackInfo
                                    val oldMaskingMediaPeriodId = oldMaskingMediaPeriodInfo.periodId
                                    val oldPeriodPositionUs = oldMaskingMediaPeriodInfo.discontinuityStartPosition
                                    newTimeline.getPeriodByUid(oldMaskingMediaPeriodId.periodUid, period)
                                    oldPeriodPositionUs + period.positionInWindow
                                }
                            }
                        } else {
                            positionDiscontinuity = false
                        }
                        // Cleared before the update so the next batch starts without a stale flag.
                        hasPendingDiscontinuity = false
                        updatePlaybackInfo(
                            timelineUpdate.playbackInfo,
                            1,
                            pendingSeekAcks,
                            positionDiscontinuity,
                            pendingDiscontinuityReason,
                            positionDiscontinuityReason,
                            -1,
                            false
                        )
                    }
                }
                12 -> (target as PlayerInternal).apply {
                    try {
                        val message = argument as PlayerMessage
                        // Entering and leaving the message's monitor waits until any thread
                        // holding that lock lets go.
                        synchronized(message) {}
                        try {
                            message.target.handleMessage(message.type, message.payload)
                        } finally {
                            // The message is marked processed even when the handler throws.
                            message.markAsProcessed(true)
                        }
                    } catch (e: ExoPlaybackException) {
                        Assertions.logError(
                            "ExoPlayerImplInternal",
                            "Unexpected error delivering message on external thread.",
                            e
                        )
                        throw RuntimeException(e)
                    }
                }
                13 -> {
                    val player = (target as RendererEventDispatcher).listener.player
                    player.audioFormat = argument as MediaItemInfo
                    val analyticsCollector = player.analyticsCollector as AnalyticsCollector
                    analyticsCollector.sendEvent(analyticsCollector.currentEventTime(), 1009, AnalyticsListenerEvent(7))
                }
                14 -> {
                    val target: AudioTrack = target as AudioTrack
                    val releaseHolder: ReleasableHandle = argument as ReleasableHandle
                    // finally guarantees the handle is marked and the count decremented even if
                    // flush or release throws.
                    try {
                        target.flush()
                        target.release()
                    } finally {
                        releaseHolder.markReleased()
                        synchronized(AudioTrackPool.releaseLock) {
                            // The last pending release shuts the executor down and clears the
                            // field, all under releaseLock.
                            if (--AudioTrackPool.pendingReleaseCount == 0) {
                                AudioTrackPool.releaseExecutor.shutdown()
                                AudioTrackPool.releaseExecutor = null
                            }
                        }
                    }
                }
                15 -> (target as DrmSessionReference).apply {
                    // Builds a session only when sessionManager.p is non-zero and this reference
                    // is not released. Otherwise nothing is registered in sessionManager.n.
                    if (sessionManager.p != 0 && !isReleased) {
                        val looper: Looper = sessionManager.t
                        downloadSessionDrm = sessionManager.e(
                            looper,
                            eventDispatcher,
                            argument as MediaItemInfo,
                            false
                        )
                        sessionManager.n.add(this)
                    }
                }
                // A null binding after the view is destroyed skips the update.
                16 -> (target as VerifyPhoneFragment).apply {
                    val timeString = argument as String
                    binding?.btvTimer?.text = timeString
                }
                // Kinds 17 onward forward target and argument unchanged to a static helper of the
                // cast type.
                17 -> TrustedWebActivityServiceConnectionPool.a(
                    target as TrustedWebActivityServiceConnectionPool,
                    argument as Uri
                )
                18 -> ViewTransition.a(target as ViewTransition, argument as Array<View?>)
                19 -> ResourcesCompat.FontCallback.a(
                    target as ResourcesCompat.FontCallback,
                    argument as Typeface
                )
                20 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
                21 -> SimpleBasePlayer.p(
                    target as SimpleBasePlayer,
                    argument as ResultHolder<Player.Commands>
                )
                22 -> NetworkTypeObserver.a(
                    target as NetworkTypeObserver,
                    argument as NetworkTypeObserver.Listener
                )
                23 -> Util.b(
                    target as com.google.common.util.concurrent.c<Any>,
                    argument as ResultHolder<Long>
                )
                24 -> AudioRendererEventListener.EventDispatcher.l(
                    target as AudioRendererEventListener.EventDispatcher,
                    argument as String?
                )
                25 -> DefaultAudioSink.b(
                    target as AudioSink.Listener,
                    argument as AudioSink.AudioTrackConfig
                )
                26 -> androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.b(
                    target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView,
                    argument as SurfaceTexture
                )
                27 -> androidx.media3.ui.PlayerView.a(
                    target as androidx.media3.ui.PlayerView,
                    argument as Bitmap?
                )
                28 -> ProfileInstallerInitializer.a(
                    target as ProfileInstallerInitializer,
                    argument as Context
                )
                else -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    argument as ArrayList<*>?
                )
            }
        }
    }
