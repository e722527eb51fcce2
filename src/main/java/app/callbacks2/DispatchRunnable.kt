package app.callbacks2

import android.os.Bundle
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricViewModel
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.content.ContextCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.ListBinding
import app.binding.VerifyPhoneBinding
import app.delegate.RepositoryDelegate
import app.dispatch.Dispatcher
import app.dispatch.SearchFieldPopup
import app.dispatch.TaskRunner
import app.player.ExtractorFactory
import app.player.ListenerSet2
import app.player.listener.PlayerHandle
import app.tvguide.ui.TvGuideScrollPoster
import com.appsflyer.AFLogger
import com.zalvara.connect.R
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.utils.custom_views.BeinPager
import com.braze.ui.BrazeFeedFragment
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.fingerprintjs.android.fingerprint.`Fingerprinter$getDeviceId$$inlined$runFingerprinterImplOnAnotherThread$2`
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import viewanim.DelayedRunnable
import loader.Loader
import tasks.TaskQueue
import drm.DrmSessionHolder
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

// Runnable carrying a single target; kind picks the action.
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * kind selects the cast applied to target. A mismatch throws ClassCastException. Every kind
     * above 28 runs the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                target as VodAction
                // This is cleared before settling, so the flag is already false if settle runs
                // again from here.
                target.isSettling = false
                val sheet = target.sheet as SideSheetBehavior<*>
                val vdh = sheet.k
                // A null helper, or continueSettling reporting no more work, ends settling.
                // sheet.f runs only when sheet.j equals 2.
                if (vdh == null || !vdh.continueSettling(true)) {
                    if (sheet.j == 2) {
                        sheet.f(target.settleState)
                    }
                } else {
                    // Settling is still in progress, so this repeats with the same target state.
                    target.settle(target.settleState)
                }
            }
            1 -> {
                target as ListBinding
                target.rvSelectFavorites.makeMeVisible()
            }
            2 -> {
                target as `Fingerprinter$getDeviceId$$inlined$runFingerprinterImplOnAnotherThread$2`
                target.invoke()
            }
            3 -> {
                (target as RepositoryDelegate).finishLoading()
            }
            4 -> {
                target as Dispatcher
                target.setActive(true)
            }
            5 -> {
                target as SearchFieldPopup
                val showing = target.dropdown.isPopupShowing
                target.updatePopupState(showing)
                // The shown state is stored after the update, so it reflects what was just
                // applied.
                target.wasPopupShowing = showing
            }
            6 -> {
                target as TextInputLayout
                target.f.requestLayout()
            }
            7 -> {
                target as BeinPager
                try {
                    val pager = target.binding.viewPager as ViewPager2
                    // Clearing the adapter detaches the pages. Any failure is printed and ignored,
                    // so this branch never throws.
                    pager.adapter = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                target as PlayerView
                target.applyLayout(target.layoutWidth, target.layoutHeight)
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
                    DelayedRunnable.restart(target, false, 3)
                } else {
                    target.cancel()
                }
                target.action.invoke()
            }
            11 -> {
                val loader = target as Loader
                // The release work is posted to the loader's queue instead of running on this
                // thread.
                val release = TaskRunner(loader, 10)
                (loader.queue as TaskQueue).post(release)
            }
            12 -> {
                target as SphericalGLSurfaceView
                val surface = target.j
                if (surface != null) {
                    (target.c as CopyOnWriteArrayList<PlayerHandle>).forEach { it.player.setVideoSurface(null) }
                }
                val surfaceTexture = target.i
                surfaceTexture?.release()
                surface?.release()
                // Clearing both fields makes a repeated run release nothing twice.
                target.i = null
                target.j = null
            }
            13 -> {
                target as ListenerSet2
                val snapshot = target.snapshot()
                // Event 1028 goes to the listeners captured just above. The handler is flushed
                // afterwards.
                target.sendEvent(snapshot, 1028, ExtractorFactory(18))
                target.handler.flush()
            }
            14 -> {
                BrazeFeedFragment.g(target as BrazeFeedFragment)
            }
            15 -> {
                target as DrmSessionHolder
                // The released flag makes later runs no-ops. The listener hears of the release
                // before the holder leaves the manager's list.
                if (!target.released) {
                    target.listener?.onReleased(target.session)
                    target.manager.holders.remove(target)
                    target.released = true
                }
            }
            16 -> {
                (target as com.google.android.exoplayer2.drm.a_2).b(null)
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
            18 -> {
                BiometricFragment.j(target as BiometricViewModel)
            }
            19 -> {
                Carousel.a(target as Carousel)
            }
            20 -> {
                DefaultSpecialEffectsController.g(target as ArrayList<*>)
            }
            21 -> {
                Fragment.b(target as Fragment)
            }
            22 -> {
                ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            }
            23 -> {
                DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            }
            24 -> {
                CompositingVideoSinkProvider.a(target as CompositingVideoSinkProvider)
            }
            25 -> {
                AFLogger.a(target as Function1<Any, Unit>)
            }
            26 -> {
                AppEventQueue.c(target as FlushReason)
            }
            27 -> {
                UserDataStore.b(target as Bundle?)
            }
            28 -> {
                AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
            }
            else -> {
                CodelessMatcher.a(target as CodelessMatcher)
            }
        }
    }
}
