/*
 * Turns a single click into one of many behaviours chosen by the constructor mode, casting the two
 * untyped constructor values to the types that branch needs. Most branches treat selectorFragment
 * as a one-argument callback and hand selectorField to it unchanged. The others reach into a
 * fragment, adapter or view holder and use its listener, navigation controller or player view.
 * Modes 24 and 25 swap the video on a related-content player, reloading only when the chosen item
 * differs from what is loaded or the player is idle.
 */
package app.subscription

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.epg.EpgClickListener
import app.epg.TeamsGridAdapter
import app.login.LoginToSignUpMethodsAction
import app.communication.CommunicationModel
import account.about.ServerModel
import epg.EpgDayViewHolder
import ui.lineup.EventAdapter
import com.zalvara.connect.domain.models.disaster.data.DisasterChannelWithEpgUi
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.models.search.RecentSearchUi
import com.zalvara.connect.domain.models.sportbilly.event.Event
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiItem
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.event.VodUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionAndTeamItemUi
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.openPlayStoreAccount
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import navigation.util.NavigationHelper

/**
 * Mode decides how selectorFragment and selectorField are cast, so both must have that mode's
 * types or the click throws ClassCastException. A mode above 25 does nothing.
 */
class ClickActionListener(private val mode: Int, private val selectorFragment: Any?, private val selectorField: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // A null selectorField or a null productId still opens the account page, with the
                // text "null" as the product id, because toString on a nullable value yields that
                // string.
                val fragment = selectorFragment as SubscriptionDetailFragment
                fragment.apply {
                    requireActivity().openPlayStoreAccount(
                        requireContext().packageName,
                        (selectorField as CurrentUi?)?.productId.toString()
                    )
                }
            }
            // The function-type cast only checks that selectorFragment is a one-argument function,
            // since the parameter type is erased at runtime; the selectorField cast is the checked
            // one, so a callback with the wrong parameter type fails inside the callback instead.
            1 ->
                (selectorFragment as (CurrentUi) -> Unit).invoke(selectorField as CurrentUi)
            // Modes 2 to 6 run the same code, as do 8 and 9, and 17 and 18, so within each group
            // the mode number does not change the behaviour.
            2 ->
                (selectorFragment as (HomeItemUi) -> Unit).invoke(selectorField as HomeItemUi)
            3 ->
                (selectorFragment as (HomeItemUi) -> Unit).invoke(selectorField as HomeItemUi)
            4 ->
                (selectorFragment as (HomeItemUi) -> Unit).invoke(selectorField as HomeItemUi)
            5 ->
                (selectorFragment as (HomeItemUi) -> Unit).invoke(selectorField as HomeItemUi)
            6 ->
                (selectorFragment as (HomeItemUi) -> Unit).invoke(selectorField as HomeItemUi)
            7 ->
                (selectorFragment as (CompetitionAndTeamItemUi) -> Unit).invoke(selectorField as CompetitionAndTeamItemUi)
            8 ->
                (selectorFragment as (RecentSearchUi) -> Unit).invoke(selectorField as RecentSearchUi)
            9 ->
                (selectorFragment as (RecentSearchUi) -> Unit).invoke(selectorField as RecentSearchUi)
            10 ->
                (selectorFragment as (String) -> Unit).invoke(selectorField as String)
            // With a null listener this click does nothing, and selectorField is not even cast,
            // because the argument is only evaluated when the listener exists.
            11 -> (selectorFragment as EpgDayViewHolder).run {
                listener?.invoke(selectorField as EpgUi)
            }
            12 ->
                (selectorFragment as (DisasterChannelWithEpgUi) -> Unit).invoke(selectorField as DisasterChannelWithEpgUi)
            // The item is cast as nullable and then forced with !!, so a null item throws
            // NullPointerException once the adapter has a listener; with no listener nothing is
            // cast.
            13 -> (selectorFragment as TeamsGridAdapter).apply {
                if (itemClickListener != null)
                    itemClickListener?.invoke((selectorField as TeamsUiItem?)!!)
            }
            // The EPG entry inside the wrapper must be non-null, or the !! throws before the
            // listener runs.
            14 -> (selectorFragment as EpgClickListener).invoke((selectorField as EpgWithChannel).epg!!)
            15 -> {
                (selectorFragment as LoginFragment).apply {
                    // Only the ASIA and AU_NZ flows navigate, and any other currentCountry value
                    // leaves the click without effect; ASIA passes the login arguments through a
                    // typed action, AU_NZ through a bundle.
                    if (currentCountry == SubscriptionFlowEnum.ASIA) {
                        NavigationHelper.navigateSafely(
                            findNavController(),
                            LoginToSignUpMethodsAction(
                                selectorField as LoginArgsUi
                            )
                        )
                    } else if (currentCountry == SubscriptionFlowEnum.AU_NZ) {
                        val controller = findNavController()
                        val bundle = Bundle()
                        bundle.putSerializable("subscriptionFlow", currentCountry)
                        bundle.putSerializable("openfrom", SelectAPlanFragmentOpenFrom.OPEN_FROM_AU_NZ_START_SIGN_UP)
                        // 2131361901 is the navigation id of the AU/NZ sign-up destination
                        NavigationHelper.navigateToDestination(controller, 2131361901, bundle)
                    }
                }
            }
            16 ->
                (selectorFragment as (Partner) -> Unit).invoke(selectorField as Partner)
            17 ->
                (selectorFragment as (SocialMedia) -> Unit).invoke(selectorField as SocialMedia)
            18 ->
                (selectorFragment as (SocialMedia) -> Unit).invoke(selectorField as SocialMedia)
            19 ->
                (selectorFragment as (ServerModel) -> Unit).invoke(selectorField as ServerModel)
            20 -> {
                val fragment = selectorFragment as EventAdapter
                fragment.apply {
                    // Clicks on events that are not watchable are ignored, as are clicks when the
                    // adapter has no listener.
                    if (watchable && fragment.clickListener != null)
                        fragment.clickListener?.invoke((selectorField as Event))
                }
            }
            21 ->
                (selectorFragment as (CommunicationModel) -> Unit).invoke(selectorField as CommunicationModel)
            22 ->
                (selectorFragment as (RelatedMenuUi) -> Unit).invoke(selectorField as RelatedMenuUi)
            23 ->
                (selectorFragment as (Language) -> Unit).invoke(selectorField as Language)
            // Here the roles are reversed: selectorField is the fragment that owns the player and
            // selectorFragment is the chosen EPG entry.
            24 -> {
                (selectorField as RelatedFragment).apply {
                    // a programme that has not started yet cannot be played
                    if ((selectorFragment as EpgUi?)?.startTime?.convertDateTo()
                            ?.isAfter(getCurrentTime()) == true
                    )
                        // A null start time does not stop playback, because the check only returns
                        // on an explicit true.
                        return
                    // Anything other than MatchVideoData on the player becomes null here, so the
                    // comparison below sees null ids.
                    val videoData = playerView?.videoData as? MatchVideoData
                    if (videoData?.channelId == (selectorFragment as EpgUi?)?.channelId && videoData?.matchId == (selectorFragment as EpgUi?)?.id
                        && playerView?.state != PlayerView.State.Idle
                    )
                        // Choosing what is already loaded does nothing; for example, with channel
                        // 7 and match 42 playing, tapping channel 7 id 42 returns, while id 43 or
                        // an idle player falls through to a reload.
                        return
                    // The new data keeps the current url, title, subtitle, event and description
                    // and takes channel, match id and poster from the EPG entry; with no current
                    // video the url is an empty string.
                    val matchVideoData = MatchVideoData(videoData?.url.orEmpty())
                    matchVideoData.apply {
                        title = videoData?.title.orEmpty()
                        subtitle = videoData?.subtitle.orEmpty()
                        channelId = (selectorFragment as EpgUi?)?.channelId
                        matchId = (selectorFragment as EpgUi?)?.id
                        poster = (selectorFragment as EpgUi?)?.poster
                        event = videoData?.event
                        description = videoData?.description
                        playerView?.videoData = this
                        // prepare runs before load here. Mode 25 only calls load.
                        playerView?.prepare()
                        playerView?.load()
                    }
                }
            }
            // Here selectorFragment is the fragment and selectorField the chosen VOD item, the
            // opposite of mode 24.
            25 -> {
                (selectorFragment as RelatedFragment).apply {
                    val videoData = playerView?.videoData as? MatchVideoData
                    if (videoData?.cmsContentId == (selectorField as VodUi?)?.cmsContentId && videoData?.contentId == (selectorField as VodUi?)?.id
                        && playerView?.state != PlayerView.State.Idle
                    )
                        // The VOD counts as already loaded only when both the CMS content id and
                        // the item id match and the player is not idle.
                        return
                    val matchVideoData = MatchVideoData(videoData?.url.orEmpty())
                    matchVideoData.apply {
                        title = videoData?.title.orEmpty()
                        subtitle = videoData?.subtitle.orEmpty()
                        // Missing VOD ids become empty strings, while mode 24 lets channel and
                        // match ids stay null.
                        cmsContentId = (selectorField as VodUi?)?.cmsContentId.orEmpty()
                        contentId = (selectorField as VodUi?)?.id.orEmpty()
                        poster = (selectorField as VodUi?)?.poster
                        event = videoData?.event
                        description = videoData?.description
                        playerView?.videoData = this
                        // There is no start-time check here: a VOD item is loaded whenever it
                        // differs from the current one.
                        playerView?.load()
                    }
                }
            }
        }
    }
}
