/*
 * Forwards each frame of a ValueAnimator to one of eight unrelated targets, picked by the integer
 * kind fixed at construction. The target is held as Any and cast on every frame, so a target that
 * does not match its kind throws ClassCastException on the first update, not at construction. Most
 * kinds read animatedValue as a Float, kind 1 reads it as an Int, and kind 5 ignores it and uses
 * animatedFraction, so the animator must be built with the matching value type.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.widget.ProgressBar
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.color.ColorInterpolator
import app.fade.FadeViewHolder
import app.scrim.ScrimColors
import app.text2.ProgressUpdater
import com.zalvara.connect.presentation.core.home.showcase.ShowcaseProgressView
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.internal.ClippableRoundedCornerLayout

class SwitchingAnimatorListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val controller = target as SearchFieldController
                val f = animation.animatedValue as Float
                controller.fadeView.alpha = f
            }
            1 -> {
                val h = target as ShowcaseProgressView
                // Requires an animator built with ofInt; a float animator would fail this cast.
                val p = animation.animatedValue as Int
                (h.binding.progressView as ProgressBar).setProgress(p)
            }
            2 -> {
                val h = target as DefaultTimeBar
                h.H = animation.animatedValue as Float
                h.invalidate(h.c)
            }
            3 -> {
                val h = target as FadeViewHolder
                val raw = animation.animatedValue
                val f = raw as Float
                // Scales the 0..1 value to the 0..255 integer alpha; for example 0.5 gives 127,
                // because toInt truncates 127.5.
                h.overlay.alpha = (f * 255.0f).toInt()
                h.fadeFraction = f
            }
            4 -> {
                val raw = animation.animatedValue
                val f = raw as Float
                val h = target as ClippableRoundedCornerLayout
                h.a(h.left, h.top, h.right, h.bottom, f)
            }
            5 -> {
                val h = target as DrawerLayout
                // Black scrim whose alpha follows the animation fraction
                h.setScrimColor(ColorUtils.setAlphaComponent(-1728053248, ColorInterpolator.interpolate(animation.animatedFraction, ScrimColors.scrimAlpha, 0)))
            }
            6 -> {
                val raw = animation.animatedValue
                val f = raw as Float
                (target as DrawerArrowDrawable).progress = f
            }
            else -> (target as ProgressUpdater).update(animation.animatedValue as Float)
        }
    }
}
