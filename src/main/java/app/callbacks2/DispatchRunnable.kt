package app.callbacks2

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.binding.ListBinding
import app.binding.VerifyPhoneBinding
import app.tvguide.ui.TvGuideScrollPoster
import com.zalvara.connect.R
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.utils.custom_views.BeinPager
import viewanim.DelayedRunnable

// Runnable carrying a single target; kind picks the action.
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * kind selects the cast applied to target. A mismatch throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            1 -> {
                target as ListBinding
                target.rvSelectFavorites.makeMeVisible()
            }
            7 -> {
                target as BeinPager
                try {
                    val pager = target.binding.vpPlayers as ViewPager2
                    // Clearing the adapter detaches the pages. Any failure is printed and ignored,
                    // so this branch never throws.
                    pager.adapter = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                target as TvGuideScrollPoster
                target.invoke()
            }
            10 -> {
                target as DelayedRunnable
                if (target.runOnce) {
                    // A runOnce target is restarted and any other is cancelled. The action runs in
                    // both cases, after that step.
                    target.start()
                } else {
                    target.cancel()
                }
                target.action.invoke()
            }
            17 -> {
                target as VerifyPhoneFragment
                (target.binding as VerifyPhoneBinding?)?.run {
                    // The resend row becomes clickable and focusable again while the timer is
                    // hidden. The resend label is recoloured and its text replaced.
                    llContainerResend.makeMeClickable()
                    llContainerResend.makeMeFocusable()
                    btvTimer.makeMeGone()
                    val activeColor = ContextCompat.getColor(target.requireContext(), R.color.color_text_field_on_red)
                    tvResend.setTextColor(activeColor)
                    tvResend.text = target.getString(R.string.change_verification_code)
                }
            }
            // Kinds 0, 2-6, 8, 11-16, 18-28 and the old fallback were R8-merged library internals
            // (SideSheetBehavior, fingerprint, TextInputLayout, ExoPlayer/media3, Braze, DRM, biometric,
            // Carousel, fragment, lifecycle, AppsFlyer, Facebook) or named members no class has; no caller
            // builds them.
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
