/*
 * Extends the base player adapter for live TV with guide and channel options, a per-second title
 * job and a CDN request cycle used while casting. onMissingPlayUrl sets cdnRequestPending and asks
 * the activity for a CDN. updateCdn clears the flag and, when a cast session exists and the path
 * is new, counts a retry, records lastPath, asks for the TV guide and posts a delayed runnable.
 * isPlaybackBlocked applies the same test to hold playback while the request is pending. Programme
 * changes come in through LiveTvTitleUpdater, which sets currentProgram and routes Mux data back
 * to muxDataResponse.
 */
package com.zalvara.connect.presentation.player.liveTv

import android.view.View
import app.callbacks2.TaggedRunnable
import app.cast.ChromecastManager
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.uiModel.player.MuxDataUi
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.handleError
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.zalvara.connect.presentation.player.base.BaseVideoData
import com.zalvara.connect.presentation.player.liveTv.options.LiveTvSelectorView
import com.zalvara.connect.luigiPlayer.models.ErrorData
import com.zalvara.connect.luigiPlayer.models.PeriodicJob
import com.zalvara.connect.luigiPlayer.models.OptionData
import app.player.tvguide.CurrentEpgUpdater

class LiveTvPlayerAdapter(playerView: PlayerView) : BasePlayerAdapter(playerView) {
    /**
     * The programme last shown in the title; LiveTvTitleUpdater compares ids against it to decide
     * whether to update.
     */
    var currentProgram: EpgUi? = null
    /**
     * CDN path last taken as a reconnection; the same path arriving again is not counted.
     */
    var lastPath: String? = null
    /**
     * True from onMissingPlayUrl until the next updateCdn.
     */
    var cdnRequestPending: Boolean = false
    /**
     * Grows by one per reconnection and is passed to CurrentEpgUpdater and TaggedRunnable.
     */
    var retryCount: Int = 0

    /**
     * The Mux data of the programme now on air: kept on the video data, and the monitor is built
     * again with it. An error leaves the current data.
     */
    fun muxDataResponse(muxData: MuxDataUi?, error: String?) {
        if (muxData == null || error != null) return
        (playerView.videoData as? BaseVideoData)?.muxDataUi = muxData
        muxMonitor?.a()
        muxMonitor = null
        initMuxMonitor()
    }
    /**
     * Delay before the TaggedRunnable posted on a reconnection runs.
     */
    val retryDelayMs = 4000L
    /**
     * The getter builds a new list on every read, holding options 1 and 2.
     */
    override val liveTvOptions: MutableList<OptionData>
        get() {
            return mutableListOf<OptionData>().apply {
                add(OptionData(1, getViewContext()))
                add(OptionData(2, getViewContext()))
                addAll(emptyList())
            }
        }

    /**
     * Null when the video data is not LiveTvVideoData, after the error has been reported through
     * handleError.
     */
    val liveTvVideoData get() = playerView.videoData as? LiveTvVideoData ?: handleError(
        this,
        ErrorData.missingVideoDataError
    ).let { null }
    /**
     * A new list on every read; reading each lazy value creates that job on first use.
     */
    override val periodicJobs: MutableList<PeriodicJob>
        get() = mutableListOf<PeriodicJob>().apply {
            liveTvItem.value.let(::add)
            lazyDelegate.value.let(::add)
        }
    override fun getSubtitleList(): List<OptionData> =
        mutableListOf<OptionData>().apply {
            addAll(super.getSubtitleList())
            // Option 3 is added only when the Chromecast manager reports at least one route.
            if (!chromecastManager?.routes.isNullOrEmpty()) {
                add(OptionData(3, getViewContext()))
            }
        }

    // Keeps the player title in sync with the programme currently on air
    val liveTvItem = lazy {
        // Job 103, every second of play time.
        PeriodicJob(103, 1, true, LiveTvTitleUpdater(this, playerView))
    }

    override fun refreshControls(visible: Boolean, animate: Boolean) {
        // Throws if the video data is not LiveTvVideoData.
        playerView.channelName = liveTvVideoData!!.channelName
        super.refreshControls(visible, animate)
    }

    override fun isPlaybackBlocked(): Boolean {
        val cdnData = (playerView.videoData as? BaseVideoData)?.cdn
        // Blocked only when a cast session exists, the path is non-empty, a request is pending and
        // the path differs from lastPath. For example, with lastPath null and path P, playback
        // stays blocked until updateCdn clears the pending flag.
        cdnData?.path?.also { path ->
            val session = if (chromecastManager != null) ChromecastManager.currentSession() else null
            if (session != null && path.isNotEmpty() && cdnRequestPending) {
                if (path != lastPath || lastPath == null) {
                    return true
                }
            }
        }
        return false
    }

    override fun updateCdn(cdnData: CdnUi?) {
        super.updateCdn(cdnData)
        val currentPath = cdnData?.path
        val session = if (chromecastManager != null) ChromecastManager.currentSession() else null
        // The same test as isPlaybackBlocked, without the non-empty check on the path.
        val isReconnection = session != null && currentPath != null && cdnRequestPending &&
            (currentPath != lastPath || lastPath == null)
        // Cleared before the branch, so any response ends the pending state, whether or not it
        // counts as a reconnection.
        cdnRequestPending = false
        if (isReconnection) {
            retryCount++
            lastPath = currentPath
            val castSession = if (chromecastManager != null) ChromecastManager.currentSession() else null
            if (castSession != null) {
                (playerView.requestListener as BasePlayerActivity?)?.requestTvGuide(
                    CurrentEpgUpdater(this, retryCount)
                )
            }
            playerView.postDelayed(TaggedRunnable(this, retryCount, 4), retryDelayMs)
        }
    }

    override fun onMissingPlayUrl(autoplay: Boolean) {
        cdnRequestPending = true
        // Uses id when it is present, otherwise programId, then url, then an empty string.
        val eventOrChannelId = if (liveTvVideoData?.id.isNullOrEmpty()) {
            liveTvVideoData?.programId ?: liveTvVideoData?.url ?: ""
        } else {
            liveTvVideoData?.id
        }
        // With no channelId no request is sent, and cdnRequestPending stays true.
        liveTvVideoData?.let {
            it.channelId?.let { channelId ->
                (playerView.requestListener as BasePlayerActivity?)?.requestCdn(
                    channelId, null, eventOrChannelId, "", autoplay, callback = this::cdnResponse
                )
            }
        }
    }

    // 1 opens the TV guide, 2 the channel list; views are cached per type
    override fun getAuxView(trackType: Int): View? {
        return selectedTracks[trackType] ?: when (trackType) {
            1 -> LiveTvSelectorView(playerView, LiveTvSelectorView.TvItemType.TV_GUIDE)
            2 -> LiveTvSelectorView(playerView, LiveTvSelectorView.TvItemType.TV_CHANNEL)
            else -> super.getAuxView(trackType)
        }.also {
            // The result is cached even when it came from super.
            selectedTracks[trackType] = it
        }
    }
}
