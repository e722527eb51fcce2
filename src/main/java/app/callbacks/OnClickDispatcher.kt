package app.callbacks

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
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
import app.binding.PosterCardBinding
import app.dispatch.ClearTextEndIconDelegate
import app.dispatch.PasswordToggleEndIconDelegate
import app.dispatch.SearchFieldController
import app.itembinding.ActivityBinding2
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
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.n_2
import com.google.android.exoplayer2.ui.s_2
import com.google.android.exoplayer2.ui.v_2
import epg.ClickableViewHolder
import epg.TitleViewHolder
import navigation.util.navigateToAction

/**
 * One listener class serves many views. `type` picks the branch and fixes what `target` must be. A
 * mismatched pair throws ClassCastException only when clicked, and every type above 28 lands in
 * the last branch.
 */
class OnClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewBinding = target as PosterCardBinding

                // Anything other than VISIBLE, including INVISIBLE, counts as hidden, so the next
                // click shows the list.
                val isVisible = (viewBinding.posterList as RecyclerView).getVisibility() == View.VISIBLE
                val logo = viewBinding.logo
                val posterList = viewBinding.posterList as RecyclerView
                // The list and the logo drawable always change together, so the icon matches the
                // list's new state.
                if (isVisible) {
                    posterList.makeMeGone()
                    logo.setImageDrawableCompat(2131231143)
                } else {
                    logo.setImageDrawableCompat(2131231149)
                    posterList.makeMeVisible()
                }
            }
            // Same toggle as type 0, applied to the detail list and its icon.
            1 -> {
                val viewBinding = target as ActivityBinding2

                val isVisible = (viewBinding.detailList as RecyclerView).getVisibility() == View.VISIBLE
                val detailIcon = viewBinding.detailIcon as ImageView
                val detailList = viewBinding.detailList as RecyclerView
                if (isVisible) {
                    detailList.makeMeGone()
                    detailIcon.setImageDrawableCompat(2131231143)
                } else {
                    detailIcon.setImageDrawableCompat(2131231149)
                    detailList.makeMeVisible()
                }
            }
            2 -> {
                val delegate = target as ClearTextEndIconDelegate
                val editText = delegate.editText
                // Without an attached edit text, nothing is cleared and onCleared is not called.
                if (editText != null) {
                    val editableText = editText.getText()
                    if (editableText != null) {
                        editableText.clear()
                    }
                    delegate.onCleared()
                }
            }
            3 -> {
                (target as SearchFieldController).onEndIconClicked()
            }
            4 -> {
                val delegate = target as PasswordToggleEndIconDelegate
                val editText = delegate.editText
                // Without an attached edit text, the click neither toggles nor notifies the
                // delegate.
                if (editText != null) {
                    // Save the current cursor position
                    val selectionEnd = editText.getSelectionEnd()

                    // Check if the current transformation method is password transformation
                    if (editText.getTransformationMethod() is PasswordTransformationMethod) {
                        // Remove password transformation to show the text
                        editText.setTransformationMethod(null)
                    } else {
                        // Apply password transformation to hide the text
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }

                    // Restore the cursor position
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }

                    // The delegate hears of the change only after the mask and the cursor are
                    // settled.
                    delegate.onToggled()
                }
            }
            5 -> {
                (target as SignUpView).signUpClickListener.invoke()
            }
            6 -> {
                (target as AccountTopView).editProfileClick.invoke()
            }
            7 -> {
                val sheet = target as BeinBottomSheet
                // The sheet is hidden before onDismiss runs. With no onDismiss set, the click only
                // hides it.
                sheet.show(false)
                sheet.onDismiss?.invoke()
            }
            8 -> {
                (target as CustomInformationMessage).clickListener?.invoke()
            }
            9 -> {
                val mainView = target as CustomSearchBar
                // The search is marked active before the text is cleared. The clear-status
                // listener gets DELETE_TEXT only after the field is empty, focused and showing the
                // keyboard.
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
                // This only restarts the controls' hide timer. With no player view or controls,
                // the click does nothing.
                val playerControlsView = (target as TrackSelectorView).playerView?.playerControlsView
                playerControlsView?.resetHideTimer()
            }
            11 -> {
                val titleViewHolder = target as TitleViewHolder
                // The position is passed on unchecked. It is NO_POSITION (-1) while the holder has
                // no adapter position.
                titleViewHolder.onItemClicked(titleViewHolder.bindingAdapterPosition)
            }
            12 -> {
                val clickableViewHolder = target as ClickableViewHolder
                clickableViewHolder.onItemClicked(clickableViewHolder.bindingAdapterPosition)
            }
            13 -> {
                val fragment = target as DisasterMessageFragment
                // With no country selected, the click does nothing.
                if (fragment.selectedCountry.length > 0) {
                    val navHostFragId = 2131362475
                    // Pops everything up to and including the destination with id navHostFragId,
                    // so back does not return here.
                    val navOptions = NavOptions.Builder().setPopUpTo(navHostFragId, true).build()
                    val bundle = Bundle()
                    bundle.putString("country", fragment.selectedCountry)
                    val navController = fragment.findNavController()
                    try {
                        // Navigates only when the current destination offers the action and is not
                        // already its target. This stops a quick second tap from stacking the
                        // login screen twice.
                        val action = navController.currentDestination?.getAction(R.id.action_global_login_email)
                        if (action != null) {
                            val currentDestination = navController.currentDestination
                            if (currentDestination == null || currentDestination.id != action.destinationId) {
                                navController.navigate(R.id.action_global_login_email, bundle, navOptions)
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // A failed navigation is logged and swallowed, so the click never crashes
                        // the screen.
                        Log.d("ERROR_NAVIGATE", e.toString())
                    }
                }
            }
            14 -> {
                val fragment = target as CompetitionAndTeamFragment
                // Leaves this screen by popping one back-stack entry.
                fragment.findNavController().popBackStack()
            }
            15 -> {
                val fragment = target as LoginEmailFragment
                val navController = fragment.findNavController()
                navController.navigate(ActionOnlyNavDirections(R.id.loginFragmentToForgetFragment4444))
            }
            16 -> {
                val fragment = target as AboutFragment
                val binding = fragment.binding
                // The button is restyled only while the view exists. The clipboard text is still
                // built and copied without it.
                if (binding != null) {
                    val string = fragment.getString(2132017789)
                    val copyButton = binding.copyButton
                    copyButton.text = string
                    copyButton.setStrokeColor(fragment.requireContext().getColorStateList(2131099750))
                    copyButton.backgroundTintList = fragment.requireContext().getColorStateList(2131099750)
                }
                fragment.requireContext().copyTextToClipboard(null, "")
                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                val header = fragment.getString(2132017793)
                // One "title\nvalue" block per entry, below the header
                var text = header + "\n"
                for (item in viewModel.aboutItems) {
                    if (item.value.isNullOrEmptyOrContainsNull()) {
                        // The placeholder is written into the view model's item itself, so "-"
                        // stays after the copy.
                        item.value = "-"
                    }
                    text = text + item.title + '\n' + item.value + '\n'
                }
                context.copyTextToClipboard(null, text)
            }
            17 -> {
                val fragment = target as SignUpCompleteFragment
                val navController = fragment.findNavController()
                val bundle = Bundle().apply {
                    // Tells the plan screen it was opened after sign-up completed.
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
                fragment.viewModel.checkCredential(
                    CheckCredentialRequest(fragment.viewModel.signUpRequest.phoneNumber.toString())
                )
                val viewBinding = fragment.binding
                // The loading overlay appears only if the binding, the loading layout and its
                // container all exist. The credential check starts regardless.
                if (viewBinding != null) {
                    val loadingLayout = viewBinding.layoutLoading
                    if (loadingLayout != null) {
                        val container = loadingLayout.loadingContainer as FrameLayout?
                        if (container != null) {
                            container.makeMeVisible()
                        }
                    }
                }
            }
            20 -> {
                val navDirections = target as NavDirections
                // Types 20 to 26 hand the click straight to the target's own class together with
                // the clicked view.
                Navigation.a(navDirections, v)
            }
            21 -> {
                val mainView = target as ThunkInvoker
                mainView.invoke()
            }
            22 -> {
                DefaultInAppMessageViewWrapper.e(target as DefaultInAppMessageViewWrapper, v)
            }
            23 -> {
                WebDialog.c(target as WebDialog, v)
            }
            24 -> {
                DeviceAuthDialog.f(target as DeviceAuthDialog, v)
            }
            25 -> {
                ToolTipPopup.a(target as ToolTipPopup, v)
            }
            26 -> {
                StyledPlayerControlView.a(target as StyledPlayerControlView)
            }
            27 -> {
                val controlView = (target as n_2).c
                val player = controlView.p0
                // If the player is missing or the command is unavailable, nothing changes and the
                // menu stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = player.trackSelectionParameters
                    player.trackSelectionParameters =
                        trackSelectionParameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build()
                    val string = controlView.resources.getString(2132017408)
                    controlView.h.b[1] = string
                    controlView.m.dismiss()
                }
            }
            28 -> {
                val viewHolder = target as s_2
                val adapterPosition = viewHolder.getAdapterPosition()
                val controlView = viewHolder.d
                val settingsButton = controlView.B
                // Rows 0 and 1 open their own sub-list anchored on B, which must then be non-null.
                // Any other row just closes the menu.
                if (adapterPosition == 0) {
                    controlView.e(controlView.i, settingsButton!!)
                } else if (adapterPosition == 1) {
                    controlView.e(controlView.k, settingsButton!!)
                } else {
                    controlView.m.dismiss()
                }
            }
            else -> {
                val controlView = (target as v_2).c
                val player = controlView.p0
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = player.trackSelectionParameters
                    player.trackSelectionParameters =
                        trackSelectionParameters.buildUpon().clearOverridesOfType(3).resetTextSelection().build()
                    controlView.m.dismiss()
                }
            }
        }
        return
    }
}
