/*
 * Packs many small no-argument callbacks into one Function0 type: each instance holds one object
 * in `f$0` and an integer in `$r8$classId` that picks which body invoke runs against that object.
 * The bodies fall into a few groups: closing or navigating back from screens, fetching
 * activity-scoped view models, restarting a player view when its login or subscribe options close,
 * and wrapping poster or event views in view holders. Each branch casts `f$0` to the type it
 * expects, so the id and the object must be paired correctly when the instance is built, or invoke
 * throws ClassCastException. What invoke returns depends on the branch: null, Unit, a view model,
 * an adapter or a view holder.
 */
package androidx.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import androidx.navigation.fragment.NavHostFragment
import app.eventview.EventViewHolder
import app.poster.BannerPosterViewHolder
import app.poster.CompetitionPosterViewHolder
import app.poster.HorizontalPosterViewHolder
import app.poster.LatestVideosViewHolder
import app.poster.LiveNowPosterViewHolder
import app.poster.OnAirPosterViewHolder
import app.poster.holders.LatestVideosHorizontalPosterViewHolder
import app.poster.holders.LiveNowHorizontalPosterViewHolder
import app.poster.holders.OnAirHorizontalPosterViewHolder
import app.poster.holders.RecentlyLiveHorizontalPosterViewHolder
import app.poster.holders.UpcomingLiveHorizontalPosterViewHolder
import app.viewholder.CompetitionsGridPosterViewHolder
import app.viewholder.TeamsGridPosterViewHolder
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.presentation.Splash.SplashFragment
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.core.home.showcase.ShowCaseAdapter
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchViewModel
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView
import com.zalvara.connect.presentation.player.match.MatchPlayerAdapter
import com.zalvara.connect.presentation.poster.grid.CompetitionsGridPosterView
import com.zalvara.connect.presentation.poster.grid.TeamsGridPosterView
import com.zalvara.connect.presentation.poster.horizontal.LatestVideosHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.OnAirHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.RecentlyLiveHorizontalPosterView
import com.zalvara.connect.presentation.poster.horizontal.UpcomingLiveHorizontalPosterView
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView
import com.zalvara.connect.presentation.poster.vertical.CompetitionPosterView
import com.zalvara.connect.presentation.poster.vertical.HorizontalPosterView
import com.zalvara.connect.presentation.poster.vertical.LatestVideosView
import com.zalvara.connect.presentation.poster.vertical.LiveNowPosterView
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView
import com.zalvara.connect.presentation.utils.custom_views.BeinPagerAdapter


import kotlinx.coroutines.launch

/**
 * Both values are fixed at construction. Any id without its own branch, including 5, 7, negatives
 * and values above 28, reaches the final branch and casts `f$0` to OnAirPosterView.
 */
public class `ComponentActivity$$ExternalSyntheticLambda1`(public val `f$0`: Any, public val `$r8$classId`: Int) :
    kotlin.jvm.functions.Function0<Any?> {
  // Runs the lambda body selected by the class id on the captured object.
  public override operator fun invoke(): Any? {
    // The when is the value of invoke, so the last expression of each branch is what the caller
    // receives.
    return when (`$r8$classId`) {
      0 -> {
        (`f$0` as ComponentActivity).reportFullyDrawn()
        // Unlike the other side-effect branches, this one yields null rather than Unit.
        null
      }
      1 -> {
        (`f$0` as PlayerActivity).finish()
        Unit
      }
      2 -> {
        (`f$0` as PlayerControlsView).hide()
        Unit
      }
      3 -> {
        (`f$0` as SplashFragment).requireActivity().finish()
        Unit
      }
      4 -> {
        // The Boolean from popBackStack is discarded, so an empty back stack is silently ignored.
        NavHostFragment.findNavController(`f$0` as AboutFragment).popBackStack()
        Unit
      }
      // Kind 5 (a showcase timer cast to an account lambda class) and kind 7 (an edit-profile
      // account deep link) call a class and a function that exist nowhere.
      6 -> {
        NavHostFragment.findNavController(`f$0` as DeleteAccount).popBackStack()
        Unit
      }
      8 -> {
        // findNavController throws IllegalStateException when the fragment has no navigation host.
        // In that case the flag makes the fragment ask its playerView to close it instead. If
        // playerView is null, neither path does anything.
        var navigationFailed = false
        try {
          NavHostFragment.findNavController(`f$0` as RailsFragment).popBackStack()
        } catch(e: IllegalStateException) {
          navigationFailed = true
        }
        if(navigationFailed) {
          (`f$0` as RailsFragment).playerView?.closeFragment(`f$0`)
        }
        Unit
      }
      9 -> {
        val fragment: Fragment = (`f$0` as SearchFragment)
        // The view model is scoped to the activity rather than the fragment, so it outlives this
        // fragment's view and is shared with any other activity-scoped request for
        // SearchViewModel.
        ViewModelProvider(fragment.requireActivity()).get(SearchViewModel::class.java) as SearchViewModel
      }
      10 -> {
        val fragment: Fragment = (`f$0` as TvGuideFragment)
        // Branches 10 and 11 both ask the activity's provider for TvGuideViewModel, so
        // TvGuideFragment and TvGuideProgramsFragment in the same activity get one shared
        // instance.
        ViewModelProvider(fragment.requireActivity()).get(TvGuideViewModel::class.java) as TvGuideViewModel
      }
      11 -> {
        val fragment: Fragment = (`f$0` as TvGuideProgramsFragment)
        ViewModelProvider(fragment.requireActivity()).get(TvGuideViewModel::class.java) as TvGuideViewModel
      }
      12 -> {
        (`f$0` as TimelineFragment).lifecycleScope.launch {
            (`f$0` as TimelineFragment).onNoSpoilerSelected() }
        Unit
      }
      13 -> {
        EventViewHolder(`f$0` as EventView)
      }
      14 -> {
        (`f$0` as PlayerLoginView).playerView!!.closeOptions()
        val playerView = (`f$0` as PlayerLoginView).playerView!!
        playerView.reset()
        playerView.prepare()
        playerView.triggerZoomStatusChangedEvent((`f$0` as PlayerLoginView).isLandscape)
        Unit
      }
      15 -> {
        (`f$0` as PlayerSubscribeView).playerView!!.closeOptions()
        val playerView = (`f$0` as PlayerSubscribeView).playerView!!
        playerView.reset()
        playerView.prepare()
        playerView.triggerZoomStatusChangedEvent((`f$0` as PlayerSubscribeView).isLandscape)
        Unit
      }
      16 -> {
        val context = (`f$0` as MatchPlayerAdapter).context
        // If the adapter's context is not an AppCompatActivity, invoke returns null instead of an
        // adapter.
        BeinPagerAdapter(context as? AppCompatActivity ?: return null)
      }
      17 -> {
        // Branches 17 to 28 and the final branch each wrap one poster view in its matching holder
        // type, creating a new holder on every call.
        CompetitionsGridPosterViewHolder(`f$0` as CompetitionsGridPosterView)
      }
      18 -> {
        TeamsGridPosterViewHolder(`f$0` as TeamsGridPosterView)
      }
      19 -> {
        LatestVideosHorizontalPosterViewHolder(`f$0` as LatestVideosHorizontalPosterView)
      }
      20 -> {
        LiveNowHorizontalPosterViewHolder(`f$0` as LiveNowHorizontalPosterView)
      }
      21 -> {
        OnAirHorizontalPosterViewHolder(`f$0` as OnAirHorizontalPosterView)
      }
      22 -> {
        RecentlyLiveHorizontalPosterViewHolder(`f$0` as RecentlyLiveHorizontalPosterView)
      }
      23 -> {
        UpcomingLiveHorizontalPosterViewHolder(`f$0` as UpcomingLiveHorizontalPosterView)
      }
      24 -> {
        BannerPosterViewHolder(`f$0` as BannerPosterItemView)
      }
      25 -> {
        CompetitionPosterViewHolder(`f$0` as CompetitionPosterView)
      }
      26 -> {
        HorizontalPosterViewHolder(`f$0` as HorizontalPosterView)
      }
      27 -> {
        LatestVideosViewHolder(`f$0` as LatestVideosView)
      }
      28 -> {
        LiveNowPosterViewHolder(`f$0` as LiveNowPosterView)
      }
      else -> {
        OnAirPosterViewHolder(`f$0` as OnAirPosterView)
      }
    }
  }
}
