/*
 * An overlay layout that shows up to two ad buttons, click-through and skip, stacked at its
 * bottom-right corner, and records which ad each button is bound to. Each interface override posts
 * its work to a new main-thread coroutine, so callers on any thread see the effect only after the
 * main looper runs it; isShow hands back that pending result wrapped in a DeferredStub. show and
 * hide toggle the layout's visibility, and hide also detaches both buttons and clears their bound
 * ads. Pressing the click button runs launchClickThrough, which may enter picture-in-picture
 * before handing the URL to a viewing activity.
 */
package tv.anypoint.flower.android.sdk.ads.view

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Rational
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.view.FlowerAdUIView
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.DeferredStub
import tv.anypoint.flower.sdk.core.util.DeferredStubImpl
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * A custom UI view for displaying advertisement controls.
 *
 * This view manages the display of interactive elements like "Click Through" and "Skip" buttons
 * on an overlay.
 */
class FlowerAdView2(
    context: Context,
) : RelativeLayout(context), FlowerAdUIView {

    companion object : FLogging("FlowerAdUIView")
    private var pipEnabled = false
    /**
     * The first element is compared with == against the incoming ad, so binding the same ad twice
     * does nothing.
     */
    private var clickThroughSlot: Pair<Ad?, Button> // Ad currently bound to the button, and the button
    private var skipSlot: Pair<Ad?, Button>
    init {
        // The index sets the vertical stacking: click-through (0) sits lowest, skip (1) directly
        // above it.
        clickThroughSlot = Pair(null, createButton(0, SdkContainer.instance.uiText.clickThrough))
        skipSlot = Pair(null, createButton(1, SdkContainer.instance.uiText.skip))
    }

    /**
     * Does nothing when the ad has no click URL. Picture-in-picture is entered only if
     * isPipCapable holds, the activity is not already in that mode and the device reports the
     * feature.
     */
    private fun launchClickThrough(ad: Ad) = CoroutineScope(Dispatchers.Main).launch {
        if (ad.click?.clickThroughUrl == null) return@launch
        if (isPipCapable(context) && !(context as Activity).isInPictureInPictureMode &&
        context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE,
        )) {
            val aspectRatio = Rational(16, 9)
            // Define the aspect ratio for Picture-in-Picture
            val pictureInPictureParams =
                PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio)
                    .build()

            // Enter Picture-in-Picture mode
            (context as Activity).enterPictureInPictureMode(pictureInPictureParams)
        }

        // Runs only after the null check above, so a URL is present here; a value without a scheme
        // gets only a warning and opens nothing.
        val uri = Uri.parse(ad.click!!.clickThroughUrl)
        if (uri.scheme != null) {
            // URI has a valid scheme, attempt to open a web browser
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // If starting the activity throws, for example when nothing handles the intent,
                // the user sees a toast and the click button is removed.
                context.startActivity(intent)
            } catch (e: Exception) {
                // No web browser available, show error message to user
                logger.error(e) { "failed to launch a web browser" }
                Toast.makeText(context, "This device is not supported", Toast.LENGTH_SHORT).show()
                hideClickUi()
            }
        } else {
            // URI does not have a scheme, log a warning
            logger.warn {
                "clickThroughUrl does not have a scheme. Skipping opening browser. " +
                    "clickThroughUrl: ${ad.click!!.clickThroughUrl}"
            }
        }
    }

    fun isPipCapable(context: Context): Boolean {
        // Both conditions must hold, which is why the later (context as Activity) casts follow
        // only a true result from this check.
        return pipEnabled && context is Activity
    }

    private fun createButton(
        index: Int,
        text: String,
    ): Button {
        return Button(context).apply {
            setPadding(0, 0, 0, 0)
            setTextColor(
                Color.argb(
                    204,
                    255,
                    255,
                    255,
                ),
            ) // Set text color to white with 80% opacity
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.argb(153, 0, 0, 0)) // Set background color to black with 60% opacity
                cornerRadius =
                    dpToPx(20).toFloat() // Set corner radius, adjust as needed
            }

            layoutParams =
                LayoutParams(dpToPx(100), dpToPx(40)).apply {
                    // Worked example: index 0 gives 10dp and index 1 gives 60dp, so the 40dp-tall
                    // buttons are separated by a 10dp gap.
                    bottomMargin =
                        dpToPx(10) + dpToPx(50) * index
                    rightMargin = dpToPx(20) // Margin from the right
                    addRule(ALIGN_PARENT_BOTTOM)
                    addRule(ALIGN_PARENT_RIGHT)
                }
        }
    }

    // Helper function to convert dp to pixels based on screen density
    private fun dpToPx(dp: Int): Int {
        // The pixel value is truncated by toInt, so at density 1.5 a 20dp radius becomes 30px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics,
        ).toInt()
    }

    override fun hide() {
        CoroutineScope(Dispatchers.Main).launch {
            // Returns early when not visible, so the buttons and bound ads are cleared only while
            // the view is shown.
            if (visibility != View.VISIBLE) return@launch

            logger.debug { "Hiding FlowerAdUIView" }
            this@FlowerAdView2.removeAllViews()
            clickThroughSlot = Pair(null, clickThroughSlot.second)
            skipSlot = Pair(null, skipSlot.second)
            this@FlowerAdView2.visibility = View.GONE
        }
    }

    override fun hideClickUi() {
        CoroutineScope(Dispatchers.Main).launch {
            logger.debug { "Hiding FlowerAdUIView click ui" }
            // The bound ad stays recorded, so a later showClickUi for that same ad returns at its
            // first check without re-adding the button.
            this@FlowerAdView2.removeView(clickThroughSlot.second)
        }
    }

    override fun hideSkipUi() {
        CoroutineScope(Dispatchers.Main).launch {
            logger.debug { "Hiding FlowerAdUIView skip ui" }
            this@FlowerAdView2.removeView(skipSlot.second)
        }
    }

    override fun isShow(): DeferredStub<Boolean> {
        val deferred =
            CoroutineScope(Dispatchers.Main).async {
                // Visibility is read on the main thread, and callers obtain the answer through the
                // returned stub.
                this@FlowerAdView2.visibility == View.VISIBLE
            }
        return DeferredStubImpl(deferred)
    }

    override fun show() {
        CoroutineScope(Dispatchers.Main).launch {
            if (visibility == View.VISIBLE) return@launch

            logger.debug { "Showing FlowerAdUIView" }
            this@FlowerAdView2.visibility = View.VISIBLE
        }
    }

    override fun showClickUi(
        ad: Ad,
        postClick: () -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            if (clickThroughSlot.first == ad) return@launch
            logger.debug { "Showing FlowerAdUIView click ui" }
            this@FlowerAdView2.removeView(clickThroughSlot.second)
            // In picture-in-picture the button stays removed and the slot keeps its old ad, so a
            // later call with this ad is not skipped by the check above.
            if (isPipCapable(context) && (context as Activity).isInPictureInPictureMode) {
                return@launch
            }
            this@FlowerAdView2.clickThroughSlot = Pair(ad, clickThroughSlot.second)
            with(clickThroughSlot.second) {
                // The listener is replaced on each new binding; postClick runs right after the
                // click-through coroutine is launched, without waiting for it to finish.
                setOnClickListener {
                    launchClickThrough(ad)
                    postClick.invoke()
                }
                // Inside with, addView resolves to this layout's addView, attaching the button
                // with the bottom-right layout params from createButton.
                addView(this)
                visibility = View.VISIBLE
                requestFocus()
            }
        }
    }

    override fun showSkipUi(
        ad: Ad,
        postSkip: () -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            if (skipSlot.first == ad) return@launch
            logger.debug { "Showing FlowerAdUIView skip ui" }
            this@FlowerAdView2.removeView(skipSlot.second)
            if (isPipCapable(context) && (context as Activity).isInPictureInPictureMode) {
                return@launch
            }
            this@FlowerAdView2.skipSlot = Pair(ad, skipSlot.second)
            with(skipSlot.second) {
                setOnClickListener {
                    // Only the callback runs; the skip button stays on screen until hideSkipUi or
                    // hide removes it.
                    postSkip.invoke()
                }
                addView(this)
                visibility = View.VISIBLE
                requestFocus()
            }
        }
    }
}
