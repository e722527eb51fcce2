/*
 * Packs many small no-argument actions into one Function0, with kind selecting a branch and target
 * cast to the type that branch expects. Some branches return a view model scoped to the hosting
 * activity, and one builds an EventViewHolder. The rest perform a side effect, such as popping
 * navigation, finishing an activity or resetting a player, and then return Unit. Any kind without
 * its own branch falls through to else and returns Unit with no effect.
 */
package app.base.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.account.SettingsAdapter
import app.binding.AccountBinding
import app.eventview.EventViewHolder
import app.favorites.selection.CompetitionFavoritesFragment
import app.favorites.selection.TeamFavoritesFragment
import com.zalvara.connect.extensions.hideKeyboard
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.Splash.SplashFragment
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchViewModel
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView
import com.zalvara.connect.presentation.subscription.packages.adapter.OfferAdapter
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet

class ThunkInvoker(
    private val target: Any?,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Using the activity as the ViewModelProvider owner means every fragment asking this way
        // gets the same FavoritesViewModel instance, which is how kinds 2 and 3 share selection
        // state with this screen.
        0 -> ViewModelProvider((target as SearchFavoritesFragment).requireActivity()).get(
            FavoritesViewModel::class.java
        )
        // If voucherClick is null, this branch does nothing.
        1 -> {
            (target as OfferAdapter).voucherClick?.invoke()
            Unit
        }
        2 -> ViewModelProvider((target as CompetitionFavoritesFragment).requireActivity()).get(
            FavoritesViewModel::class.java
        )
        3 -> ViewModelProvider((target as TeamFavoritesFragment).requireActivity()).get(
            FavoritesViewModel::class.java
        )
        4 -> {
            val fragment = target as RailsFragment
            // findNavController throws IllegalStateException when the fragment has no
            // NavController; in that case the fragment is closed through the player view instead.
            try {
                fragment.findNavController().popBackStack()
            } catch (e: IllegalStateException) {
                fragment.playerView.closeFragment(fragment)
            }
            Unit
        }
        5 -> {
            val sheet = target as BeinBottomSheet

            sheet.closeOptionsListener?.invoke()
            // The sheet is hidden only when animateOnLayout is set, while the close listener fires
            // either way.
            if (sheet.animateOnLayout) {
                sheet.setVisibility(View.GONE)
            }
            Unit
        }
        8 -> {
            (target as PlayerActivity).finish()
            Unit
        }
        // Activity-scoped, like the favorites view models, so screens under the same activity
        // share one SearchViewModel.
        9 -> ViewModelProvider((target as SearchFragment).requireActivity()).get(SearchViewModel::class.java)
        11 -> {
            (target as com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView).hide()
            Unit
        }
        12 -> ViewModelProvider((target as TvGuideProgramsFragment).requireActivity()).get(
            TvGuideViewModel::class.java
        )
        // Finishes the hosting activity rather than navigating within it.
        13 -> {
            (target as SplashFragment).requireActivity().finish()
            Unit
        }
        19 -> {
            (target as AccountBinding).run {
                etPassword.hideKeyboard()
            }
            Unit
        }
        20 -> {
            (target as AboutFragment).findNavController().popBackStack()
            Unit
        }
        21 -> {
            (target as SettingsAdapter).listener?.invoke()
            Unit
        }
        23 -> {
            (target as DeleteAccount).findNavController().popBackStack()
            Unit
        }
        // Unlike the other branches, this one returns a new holder wrapping the given view, so
        // callers use its result.
        24 -> EventViewHolder(target as EventView)
        25 -> {
            (target as ForgotPasswordFragment).findNavController().popBackStack()
            Unit
        }
        // Closes the options overlay, resets, shows the controls, then prepares, in that order.
        // playerView!! throws NullPointerException if no player view is attached.
        27 -> (target as PlayerLoginView).run {
            playerView!!.closeOptions()
            val player = playerView!!
            player.reset()
            player.showControls(true)
            player.prepare()
            Unit
        }
        // Runs the same sequence as kind 27, here for the subscribe view.
        28 -> (target as PlayerSubscribeView).run {
            playerView!!.closeOptions()
            val player = playerView!!
            player.reset()
            player.showControls(true)
            player.prepare()
            Unit
        }
        else -> Unit
    }
}
