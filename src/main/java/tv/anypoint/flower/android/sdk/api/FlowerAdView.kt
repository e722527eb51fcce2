/*
 * Hosts video ads as a FrameLayout that stacks three full-size child views (a player surface, a
 * Google ad view and a Flower UI overlay), all of which start hidden. It hands itself and those
 * children to a lazily created ads manager. show, hide and isShow reach visibility through
 * coroutines on Dispatchers.Main, so they can be called from any thread.
 */
package tv.anypoint.flower.android.sdk.api

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.anypoint.flower.android.sdk.ads.view.FlowerAdView2
import tv.anypoint.flower.android.sdk.ima.GoogleAdViewImpl
import tv.anypoint.flower.android.sdk.player.AdPlayerSurface
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.api.FlowerAdViewStub
import tv.anypoint.flower.sdk.core.api.FlowerAdsManager
import tv.anypoint.flower.sdk.core.util.DeferredStub
import tv.anypoint.flower.sdk.core.util.DeferredStubImpl
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * # FlowerAdView
 * ## 광고 구좌 정의
 * 동영상 광고를 송출하는 광고 구좌 입니다.
 *
 * ```
 * <tv.anypoint.flower.android.sdk.api.FlowerAdView
 *     android:id="@+id/flowerAdView"
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent" />
 * ```
 */
class FlowerAdView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), FlowerAdViewStub {
    // Added last in init, so it draws on top of the player and Google views.
    private val flowerAdUIView = FlowerAdView2(context)
    private val adPlayerView = AdPlayerSurface(context)
    private val googleAdView = GoogleAdViewImpl(context)

    // Each child fills the parent and starts GONE. The addView order sets the z-order:
    // adPlayerView is at the bottom, googleAdView is in the middle and flowerAdUIView is on top.
    private fun init(context: Context) {
        visibility = GONE
        setBackgroundColor(Color.TRANSPARENT)

        adPlayerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        adPlayerView.visibility = GONE
        addView(adPlayerView)

        googleAdView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        googleAdView.setBackgroundColor(Color.TRANSPARENT)
        googleAdView.visibility = GONE
        addView(googleAdView)

        flowerAdUIView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        flowerAdUIView.setBackgroundColor(Color.TRANSPARENT)
        flowerAdUIView.visibility = GONE
        addView(flowerAdUIView)
    }

    init {
        init(context)
    }

    // Built on first access, after init has already added the three children.
    override val adsManager: FlowerAdsManager by lazy {
        FlowerAdsManagerImpl(this, adPlayerView, googleAdView, flowerAdUIView)
    }

    override fun hide() {
        // Each call creates a new main-thread scope, so the visibility change runs later and may
        // not have happened when hide returns.
        CoroutineScope(Dispatchers.Main).launch {
            logger.debug { "Hiding FlowerAdView" }
            visibility = GONE
        }
    }

    // The visibility check runs on the main thread, and its result is available only once the
    // wrapped deferred completes.
    override fun isShow(): DeferredStub<Boolean> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async { visibility == VISIBLE })

    override fun show() {
        CoroutineScope(Dispatchers.Main).launch {
            logger.debug { "Showing FlowerAdView" }
            visibility = VISIBLE
        }
    }

    companion object : FLogging("FlowerAdView") {
    }
}
