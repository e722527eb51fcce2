/*
 * Runs one of several small UI actions, chosen by the integer branch given at construction, as a
 * no-argument function. Each branch casts argument and receiver to the types it expects, so a pair
 * that does not match its branch throws ClassCastException only when invoke runs. Most branches do
 * their work and return Unit. Branches 11 and 24 instead return a new ScheduledAction. Branch 1
 * wraps another DispatchedCallback and runs it.
 */
package app.callbacks3

import android.util.Log
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import animation.startTransition
import presentation.args.WebViewBackAction
import app.binding.FragmentWebviewBinding
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.luigiPlayer.player.BasePlayerController
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.zalvara.connect.presentation.player.base.MultiPlayCheckTask
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewEndInfoView
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewInfoView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.player.base.options.TrackOptionsAdapter
import com.zalvara.connect.presentation.player.liveTv.LiveTvPlayerAdapter
import com.zalvara.connect.presentation.player.liveTv.LiveTvTitleUpdater
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.zalvara.connect.presentation.webview.WebViewFragment
import app.common.ScheduledAction
import app.proxy.StringUtils
import kotlin.jvm.functions.Function0

/**
 * The meaning of argument and receiver differs per branch; for example, in branch 4 the receiver
 * is the text and the argument is the view.
 */
class DispatchedCallback(
    val branch: Int,
    val argument: Any?,
    val receiver: Any?,
) : Function0<Any?> {

    /**
     * Takes the receiver first and forwards the values in the order (branch, epgData, receiver),
     * so DispatchedCallback(fragment, epg, 0) equals DispatchedCallback(0, epg, fragment).
     */
    constructor(receiver: Any?, epgData: EpgUi?, branch: Int) : this(branch, epgData, receiver)

    /**
     * Any branch number not listed below falls through to the IllegalArgumentException at the end.
     */
    override fun invoke(): Any? = when (branch) {
        0 -> {
            // A null EPG is skipped through the nullable cast, so no reminder is added and the
            // branch still returns Unit; branch 7 follows the same pattern.
            val self = receiver as HomeFragment
            (argument as EpgUi?)?.let { epg -> StringUtils.addEpgReminder(self.requireContext(), epg) }
            Unit
        }
        1 -> {
            val operation = argument as DispatchedCallback
            val fragment = receiver as BeinBottomSheet
            // The inner callback runs before endNotice(null), so if it throws, the sheet's
            // endNotice is not reached.
            operation.invoke()
            fragment.endNotice(null)
            Unit
        }
        2 -> {
            val self = receiver as BasePlayerController
            // When no function is supplied, the fallback is finishing the activity.
            val function = argument as Function0<*>?
            if (function != null) {
                function.invoke()
            } else {
                self.finishActivity()
            }
            Unit
        }
        3 -> {
            val self = receiver as TvGuideProgramsFragment
            // Unlike branches 0 and 7, this is a non-null cast, so a null EPG throws instead of
            // being skipped.
            StringUtils.addEpgReminder(self.requireContext(), argument as EpgUi)
            Unit
        }
        4 -> {
            val tv  = argument as TextView
            val text = receiver as String
            tv.text = text
            // The text is set before startTransition runs.
            tv.startTransition()
            Unit
        }
        6 -> {
            val fragment = argument as WebViewFragment
            val binding = receiver as FragmentWebviewBinding
            // A null binding or web view counts as unable to go back, and the view model picks the
            // action from that flag.
            val action = fragment.viewModel.determineWebViewExitAction(
                fragment.binding?.webView?.canGoBack() ?: false
            )
            when (action) {
                WebViewBackAction.POP_BACK_STACK -> {
                    fragment.findNavController().popBackStack()
                    Log.d("WebViewFragment", "WebViewCanGoBack FALSE")
                }
                WebViewBackAction.GO_BACK -> {
                    Log.d("WebViewFragment", "WebViewCanGoBack TRUE")
                    binding.webView.goBack()
                    // This checks again after goBack, and pops the navigation stack only if no
                    // history is left and the current URL contains the fixed substring.
                    if (!binding.webView.canGoBack()) {
                        fragment.binding?.webView?.url?.let {
                            if (it.contains("singtel")) {
                                fragment.findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
            Unit
        }
        7 -> {
            val self = receiver as CompetitionAndTeamTvGuideFragment
            (argument as EpgUi?)?.let { epg -> StringUtils.addEpgReminder(self.requireContext(), epg) }
            Unit
        }
        10 -> {
            // Here the activity itself serves as the Context for the reminder.
            StringUtils.addEpgReminder(receiver as BasePlayerActivity, argument as EpgUi)
            Unit
        }
        11 -> {
            val view = argument as PlayerView
            val adapter = receiver as BasePlayerAdapter
            // The branch returns this ScheduledAction instead of Unit, built with its constant
            // arguments passed unchanged around a MultiPlayCheckTask for the view and adapter.
            ScheduledAction(
                101,
                60,
                false,
                MultiPlayCheckTask(view, adapter)
            )
        }
        12 -> {
            val view = argument as PlayerView
            val provider = receiver as FreePreviewEndInfoView
            // Branches 12 and 13 run the same four steps and differ only in the receiver type that
            // supplies freePreview.
            view.setCastAreaVisible()
            view.registerCastMenu()
            view.enableModePanel()
            view.updateFreePreview(provider.freePreview)
            Unit
        }
        13 -> {
            val view = argument as PlayerView
            val provider = receiver as FreePreviewInfoView
            view.setCastAreaVisible()
            view.registerCastMenu()
            view.enableModePanel()
            view.updateFreePreview(provider.freePreview)
            Unit
        }
        16 -> {
            val cast  = argument as PlayerView
            val view  = receiver as PlayerChromecastSelectorView
            // A null chromecastManager makes devices null, which isNullOrEmpty treats like an
            // empty route list.
            val devices = cast.adapter.chromecastManager?.routes
            // No cast manager or an empty route list both hide the sheet, and the list is refreshed
            // either way.
            if (devices.isNullOrEmpty()) {
                view.binding.beinBottomSheet.hide(false)
            }
            view.adapter.notifyDataSetChanged()
            Unit
        }
        17 -> {
            val adapter = argument as TrackOptionsAdapter
            val type    = receiver as PlayerTrackSelectorView.TrackType
            // The adapter is reassigned and redrawn only when the track type actually changes, so
            // repeated calls with the same type do nothing.
            if (adapter.trackType != type) {
                adapter.trackType = type
                adapter.notifyDataSetChanged()
            }
            Unit
        }
        24 -> {
            val adapter = argument as LiveTvPlayerAdapter
            val view    = receiver as PlayerView
            // Like branch 11, this returns the ScheduledAction built around a LiveTvTitleUpdater,
            // with its constant arguments passed unchanged.
            ScheduledAction(
                103,
                1,
                true,
                LiveTvTitleUpdater(adapter, view)
            )
        }
        // Branches 5, 8, 9, 14, 15, 18-23 were kotlinx-serialization, xmlutil and ktor internals and
        // 25-28 and the old fallback the ad SDK's log-message lambdas, merged in by R8; the libraries
        // and the SDK do that work themselves, and no caller builds them.
        else -> throw IllegalArgumentException("unknown branch $branch")
    }
}
