/*
 * Adapts the base player to match playback. When the play URL is missing, it asks the hosting
 * BasePlayerActivity for content data if needed and then for a CDN, passing cdnResponse as the
 * callback. requestCdn and updateCdn share cdnRequested and lastCdnPath, so a CDN update reloads
 * the cast session only right after requestCdn and only for a path not loaded before. The event
 * contents view is built once and reuses a lazily created tab pager adapter.
 */
package com.zalvara.connect.presentation.player.match

import android.view.View
import app.cast.ChromecastManager
import com.zalvara.connect.luigiPlayer.models.PeriodicJob
import com.zalvara.connect.luigiPlayer.models.OptionData
import app.ui.components.TabsPagerAdapter
import androidx.fragment.app.FragmentActivity
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.handleError
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.zalvara.connect.presentation.player.base.EventContentsView
import com.zalvara.connect.luigiPlayer.models.ErrorData

class MatchPlayerAdapter(playerView: PlayerView) : BasePlayerAdapter(playerView) {

    /**
     * Created on first read; the player view's context must be a FragmentActivity, or the cast
     * throws at that point.
     */
    val contentsLazy: Lazy<TabsPagerAdapter> = lazy {
        TabsPagerAdapter(playerView.context as FragmentActivity)
    }

    var lastCdnPath: String? = null
    var cdnRequested = false

    override fun updateCdn(ui: CdnUi?) {
        super.updateCdn(ui)

        val session = chromecastManager?.let { ChromecastManager.currentSession() }
        val path = ui?.path
        // Only a newly requested CDN path is pushed to an active cast session
        val shouldUpdateCast = session != null &&
            path != null &&
            cdnRequested &&
            (lastCdnPath == null || lastCdnPath != path)

        // Cleared on every call, so an update not preceded by requestCdn never reloads the cast.
        cdnRequested = false
        if (shouldUpdateCast) {
            // Example: lastCdnPath null, request returns "a", so the cast loads and "a" is stored;
            // a later request returning "a" skips the reload, while one returning "b" reloads.
            lastCdnPath = path
            chromecastManager?.loadMedia(autoplay = true)
        }
    }

    override fun getSubtitleList(): List<OptionData> {
        val adsTag = super.getSubtitleList().toMutableList()
        // With no manager or an empty route list, the base options are returned unchanged.
        chromecastManager?.routes?.takeIf { it.isNotEmpty() }?.let {
            adsTag.add(OptionData(3, getViewContext()))
        }
        return adsTag
    }


    override fun onMissingPlayUrl(fromPicker: Boolean) {
        // Without a content id or match id the content details are fetched first
        if (getMatchVideoData()?.contentId.isNullOrEmpty() && getMatchVideoData()?.matchId.isNullOrEmpty())
            (playerView.requestListener as? BasePlayerActivity)?.requestContentData(
                getMatchVideoData()?.cmsContentId,
                { _, _, _ ->
                    requireMatchVideoData()?.let {
                        requestCdn(fromPicker)
                    }


                }
            )
        else requestCdn(fromPicker)
    }

    fun getMatchVideoData() = playerView.videoData as? MatchVideoData

    fun requireMatchVideoData(): MatchVideoData? {
        return getMatchVideoData() ?: run {
            handleError(ErrorData.missingVideoDataError)
            null
        }
    }

    fun requestCdn(fromPicker: Boolean) {
        cdnRequested = true
        val channelId = requireMatchVideoData()?.channelId
        // The match id falls back to epgId, so a null matchId with epgId "e1" gives "e1"; an empty
        // contentId falls back to vodId, or to "" when vodId is null.
        val matchId = requireMatchVideoData()?.run { matchId ?: epgId }
        val contentId = requireMatchVideoData()?.run { contentId.ifEmpty { vodId.orEmpty() } }
        val cmsContentId =
            requireMatchVideoData()?.cmsContentId

        (playerView
            .requestListener as? BasePlayerActivity)
            ?.requestCdn(
                channelId,
                contentId,
                matchId,
                cmsContentId,
                fromPicker,
                ::cdnResponse
            )
    }

    override val periodicJobs: List<PeriodicJob>
        get() = listOf(lazyDelegate.value)

    override fun onDetach() {
        super.onDetach()
        // Calls a() on the monitor after the base detach, then drops it so a repeated detach does
        // not call it again.
        muxMonitor?.a()
        muxMonitor = null
    }

    override val eventContentsView: View
        get() {
            // Built once and kept in videoDetailViewCache; later reads return the same view with
            // the same pager adapter.
            var contentsView = videoDetailViewCache
            if (contentsView == null) {
                val pagerAdapter = contentsLazy.value
                contentsView = EventContentsView(playerView.context, null)
                contentsView.setPlayerView(playerView)
                contentsView.beinPagerAdapter = pagerAdapter
                videoDetailViewCache = contentsView
            }
            return contentsView
        }

}
