/*
 * Routes clicks from many unrelated views through one View.OnClickListener, picking the action by
 * the integer code fixed at construction. The target carries everything the chosen branch needs: a
 * view binding whose list and icon are toggled, a custom view whose callback is fired, a view
 * holder reporting its position, or a fragment whose NavController, view model or binding is used.
 * The dispatcher keeps no state of its own; each branch reads the target's current state when the
 * click arrives.
 */
package app.callbacks

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.fragments.ThunkInvoker
import app.binding.SubscriptionDetailBinding
import app.ui.components.AccountTopView
import app.ui.components.SignUpView
import com.zalvara.connect.R
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.extensions.copyTextToClipboard
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setImageDrawableCompat
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.luigiPlayer.player.tracks.TrackSelectorView
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.databinding.ItemShowcaseBinding
import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.zalvara.connect.presentation.utils.custom_views.CustomInformationMessage
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBarClearStatus
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import epg.ClickableViewHolder
import epg.TitleViewHolder
import navigation.util.navigateToAction

/**
 * One listener class serves many views. `type` picks the branch and fixes what `target` must be. A
 * mismatched pair throws ClassCastException only when clicked, and any other type does nothing.
 */
class OnClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewBinding = target as ItemShowcaseBinding

                // The list's visibility decides the direction of the toggle: a visible list is
                // hidden and the icon set to the first drawable, otherwise the icon gets the
                // second drawable and the list is shown.
                val isVisible = (viewBinding.btvSubtitle as RecyclerView).getVisibility() == View.VISIBLE
                val logo = viewBinding.ivShowcase
                val posterList = viewBinding.btvSubtitle as RecyclerView
                if (isVisible) {
                    posterList.makeMeGone()
                    logo.setImageDrawableCompat(2131231143)
                } else {
                    logo.setImageDrawableCompat(2131231149)
                    posterList.makeMeVisible()
                }
            }
            1 -> {
                // Same expand and collapse toggle as type 0, applied to the included plan's detail
                // list and arrow icon.
                val viewBinding = target as SubscriptionDetailBinding.IncludePlan

                val isVisible = (viewBinding.rvDetail as RecyclerView).getVisibility() == View.VISIBLE
                val detailIcon = viewBinding.ivArrow as ImageView
                val detailList = viewBinding.rvDetail as RecyclerView
                if (isVisible) {
                    detailList.makeMeGone()
                    detailIcon.setImageDrawableCompat(2131231143)
                } else {
                    detailIcon.setImageDrawableCompat(2131231149)
                    detailList.makeMeVisible()
                }
            }
            5 -> {
                (target as SignUpView).signUpClickListener.invoke()
            }
            6 -> {
                (target as AccountTopView).editProfileClick.invoke()
            }
            7 -> {
                // The sheet is hidden before the optional close callback runs; when no callback is
                // set, the sheet is just hidden.
                val sheet = target as BeinBottomSheet
                sheet.hide(false)
                sheet.closeOptionsListener?.invoke()
            }
            // The callback is optional, so a message without one ignores the click.
            8 -> {
                (target as CustomInformationMessage).clickListener?.invoke()
            }
            9 -> {
                val mainView = target as CustomSearchBar
                // Marks the bar active, empties the field, focuses it and raises the keyboard,
                // then tells the optional listener that the text was deleted.
                mainView.isSearchActive = true
                val view = mainView.binding
                view.etSearch.setText("")
                val appCompatEditText = view.etSearch
                appCompatEditText.requestFocus()
                val context = mainView.getContext()
                appCompatEditText.showKeyboard(context)
                mainView.clearStatusListener?.invoke(CustomSearchBarClearStatus.DELETE_TEXT)
            }
            10 -> {
                // Safe-call chain: nothing happens when the selector has no player view or the
                // player view has no controls.
                val playerControlsView = (target as TrackSelectorView).playerView?.playerControlsView
                playerControlsView?.resetHideTimer()
            }
            11 -> {
                val titleViewHolder = target as TitleViewHolder
                // bindingAdapterPosition is the row's position within the adapter that bound it,
                // read when the click happens.
                titleViewHolder.onItemClicked(titleViewHolder.bindingAdapterPosition)
            }
            12 -> {
                // Same as type 11, for ClickableViewHolder rows.
                val clickableViewHolder = target as ClickableViewHolder
                clickableViewHolder.onItemClicked(clickableViewHolder.bindingAdapterPosition)
            }
            13 -> {
                val fragment = target as DisasterMessageFragment
                // An empty country code makes the click do nothing.
                if (fragment.countryCode.length > 0) {
                    val navHostFragId = 2131362475
                    // Pops the back stack up to and including navHostFragId before the new
                    // destination is pushed.
                    val navOptions = NavOptions.Builder().setPopUpTo(navHostFragId, true).build()
                    val bundle = Bundle()
                    // The country code travels to the destination under the key country.
                    bundle.putString("country", fragment.countryCode)
                    val navController = fragment.findNavController()
                    try {
                        val action = navController.currentDestination?.getAction(R.id.action_disasterMessageFragment_to_disasterChannelFragment)
                        // Navigates only when the current destination defines this action and is
                        // not already its target, so a repeated tap does not push a second copy.
                        if (action != null) {
                            val currentDestination = navController.currentDestination
                            if (currentDestination == null || currentDestination.id != action.destinationId) {
                                navController.navigate(R.id.action_disasterMessageFragment_to_disasterChannelFragment, bundle, navOptions)
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // NavController.navigate throws IllegalArgumentException for an action the
                        // current destination cannot resolve; the exception is logged instead of
                        // crashing the app.
                        Log.d("ERROR_NAVIGATE", e.toString())
                    }
                }
            }
            14 -> {
                val fragment = target as CompetitionAndTeamFragment
                // Goes back one destination on the fragment's NavController.
                fragment.findNavController().popBackStack()
            }
            15 -> {
                val fragment = target as LoginEmailFragment
                val navController = fragment.findNavController()
                // ActionOnlyNavDirections carries only the action id, so no arguments are passed.
                navController.navigate(ActionOnlyNavDirections(R.id.loginFragmentToForgetFragment4444))
            }
            16 -> {
                val fragment = target as AboutFragment
                val binding = fragment.binding
                // The button is restyled only while the fragment's view binding exists; the copy
                // below runs either way.
                if (binding != null) {
                    val string = fragment.getString(2132017789)
                    val copyButton = binding.btnCopyText
                    copyButton.text = string
                    copyButton.setStrokeColor(fragment.requireContext().getColorStateList(2131099750))
                    copyButton.backgroundTintList = fragment.requireContext().getColorStateList(2131099750)
                }
                // The clipboard is first set to empty text and then overwritten with the full text
                // built below.
                fragment.requireContext().copyTextToClipboard(null, "")
                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                val header = fragment.getString(2132017793)
                // One "title\nvalue" block per entry, below the header
                var text = header + "\n"
                for (item in viewModel.aboutItems) {
                    // Values the extension flags as null, empty or containing null are replaced
                    // with a dash in the view model's own items, so the dash stays after the copy.
                    if (item.value.isNullOrEmptyOrContainsNull()) {
                        item.value = "-"
                    }
                    // Example: header H with entries (T1, 5) and (T2, empty) yields
                    // H\nT1\n5\nT2\n-\n.
                    text = text + item.title + '\n' + item.value + '\n'
                }
                context.copyTextToClipboard(null, text)
            }
            17 -> {
                val fragment = target as SignUpCompleteFragment
                val navController = fragment.findNavController()
                val bundle = Bundle().apply {
                    // Tells the plan selection destination that it was opened from sign-up
                    // completion.
                    putSerializable("openfrom", SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED)
                }
                navController.navigateToAction(
                    R.id.fragmentSignUpComplete_to_itemSelectAPlan9999,
                    bundle
                )
            }
            18 -> {
                val fragment = target as SignUpMethodsFragment
                val navController = fragment.findNavController()
                navController.navigateToAction(R.id.fragmentSignUpMethods_to_loginFragment)
            }
            19 -> {
                val fragment = target as VerifyPhoneFragment
                // Sends a credential check built from the sign-up phone number's string form, then
                // shows the loading container.
                fragment.viewModel.checkCredential(
                    CheckCredentialRequest(fragment.viewModel.signUpRequest.phoneNumber.toString())
                )
                val viewBinding = fragment.binding
                if (viewBinding != null) {
                    val loadingLayout = viewBinding.layoutLoading
                    // Each level is null-checked, so the request is still sent when the view
                    // binding or loading layout is absent.
                    if (loadingLayout != null) {
                        val container = loadingLayout.loadingContainer as FrameLayout?
                        if (container != null) {
                            container.makeMeVisible()
                        }
                    }
                }
            }
            20 -> {
                // v must be non-null because it is asserted with !!; its NavController is looked
                // up from the view hierarchy.
                val navDirections = target as NavDirections
                // Type 20 navigates with the clicked view's NavController.
                Navigation.findNavController(v!!).navigate(navDirections)
            }
            21 -> {
                val mainView = target as ThunkInvoker
                // Runs the thunk held by target.
                mainView.invoke()
            }
        }
        return
    }
}
