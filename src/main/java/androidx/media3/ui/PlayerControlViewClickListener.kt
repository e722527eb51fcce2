/*
 * Dispatches one click to one of many screens and views, using an integer kind to choose both how
 * the held target is cast and what action runs. The kind and target are paired when the listener
 * is built, so a mismatched pair only fails, with a ClassCastException, when the view is clicked.
 * Most branches either build a request from the screen's current state and pass it to that
 * screen's viewModel while showing a loading overlay, or move to another destination in the
 * navigation graph. Any kind without its own branch falls through to the plan-selection handling
 * at the end.
 */
package androidx.media3.ui

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import navigation.navigateSafe
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.extensions.Direction
import com.zalvara.connect.extensions.expandFromDirection
import com.zalvara.connect.extensions.hideWithAnim
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.luigiPlayer.player.tracks.TrackSelectorView
import com.zalvara.connect.presentation.Splash.country.SelectCountryFragment
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment
import com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionFragment
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.core.account.tvLogin.TvLoginFragment
import epg.TitleViewHolder
import epg.ClickableViewHolder
import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.SpoilerAskView
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment
import com.zalvara.connect.presentation.player.liveTv.options.LiveTvSelectorView
import com.zalvara.connect.presentation.poster.horizontal.OnAirHorizontalPosterView
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import com.zalvara.connect.extensions.copyTextToClipboard
import device.DeviceUtils

/**
 * Holds the object the click acts on and the kind number that decides which branch interprets it.
 * Both are fixed for the listener's lifetime.
 */
class PlayerControlViewClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            // Kinds 0-4 (media3 PlayerControlView's own settings-window, track and overflow clicks,
            // merged in by R8) call its private members; the library wires those views itself.
            5 -> (target as TrackSelectorView).playerView?.playerControlsView?.closeOptionView()
            6 -> {
                val fragment = target as SelectCountryFragment
                val viewModel = fragment.viewModel
                // Builds the init request from the app version name and code, the selected
                // country, the device brand, the ANDROID_ID, the model, a device-type code, the
                // SDK level and the language. The device-type code is 5 when DeviceUtils reports a
                // tablet and 4 otherwise, and the language falls back to "EN" when DeviceUtils
                // returns null.
                val request = InitRequest(
                    DeviceUtils.getAppVersionName(fragment.requireContext()),
                    DeviceUtils.getAppVersionCode(fragment.requireContext()).toString(),
                    fragment.selectedCountry,
                    Build.BRAND.toString(),
                    Settings.Secure.getString(fragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID).toString(),
                    Build.MODEL.toString(),
                    if (DeviceUtils.isTablet(fragment.requireContext())) 5 else 4,
                    Build.VERSION.SDK_INT.toString(),
                    DeviceUtils.getLanguage() ?: "EN"
                )
                // The value returned by getAppConfig goes straight to the fragment's observeData,
                // which handles the config response.
                fragment.observeData(viewModel.getAppConfig(request))
            }
            7 -> (target as (() -> Unit)?)?.invoke()
            8 -> (target as CompetitionAndTeamFragment).findNavController().popBackStack()
            9 -> {
                val fragment = target as AboutFragment
                val binding = fragment.binding
                // When binding is null the copy button is not restyled, but the clipboard copy
                // below still runs.
                if (binding != null) {
                    val copyText = fragment.getString(R.string.about_copied)
                    binding.btnCopyText.text = copyText
                    binding.btnCopyText.strokeColor = fragment.requireContext().getColorStateList(R.color.color_primary_purple)
                    binding.btnCopyText.backgroundTintList = fragment.requireContext().getColorStateList(R.color.color_primary_purple)
                }
                fragment.requireContext().copyTextToClipboard(null, "")
                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                val header = fragment.getString(R.string.about_copy_header)
                // Header line followed by a title/value pair per entry, empty values shown as "-"
                var fullSpecification = header + "\n"
                for (model in viewModel.aboutItems) {
                    // A blank value is written back into the model itself, so the "-" stays in
                    // viewModel.aboutItems after the copy. Example: header "About" with entries
                    // (Version, "1.0") and (Region, "") gives "About\nVersion\n1.0\nRegion\n-\n".
                    if (isNullOrEmptyOrContainsNull(model.value)) {
                        model.value = "-"
                    }
                    fullSpecification = "$fullSpecification${model.title}\n${model.value}\n"
                }
                context.copyTextToClipboard(null, fullSpecification)
            }
            10 -> (target as () -> Unit).invoke()
            11 -> {
                val fragment = target as ChangePasswordFragment
                val viewModel = fragment.viewModel
                // The old password comes from the nav args and the new one from the input field.
                // If binding is null, the toString on the null text yields the string "null".
                val request = ChangePasswordRequest(
                    fragment.navArgs.password.toString(),
                    fragment.binding?.etNewPassword?.text.toString()
                )
                // The request starts before the loading overlay is shown, and the overlay is
                // skipped when binding is null.
                viewModel.changePassword(request)
                fragment.binding?.let { it.layoutLoading.flLoading.makeMeVisible() }
            }
            12 -> {
                val fragment = target as AccountCountrySelectionFragment
                // The loader is shown first, then logout is requested from the viewModel.
                fragment.binding?.let { it.includedLayout.loaderFrame.makeMeVisible() }
                fragment.viewModel.logout()
            }
            13 -> {
                val fragment = target as UpdateUserInfoFragment
                fragment.binding?.let { it.contentSlot.root.makeMeVisible() }
                // Chooses by ordinal, so reordering the enum's constants changes which action
                // runs. Ordinals 0 and 1 update the profile with a request built for that key, and
                // ordinal 2 sends an OTP for the text in emailInput. Any other ordinal throws, so
                // a new constant needs its own branch here.
                when (fragment.navArgs.editProfileItemKey.ordinal) {
                    0, 1 -> fragment.viewModel.updateProfile(fragment.buildUpdateRequest(fragment.navArgs.editProfileItemKey))
                    2 -> fragment.viewModel.sendOTP(
                        request = UpdatePhoneOtpRequest(fragment.binding?.emailInput?.text.toString())
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            14 -> {
                val fragment = target as UpdateVerifyPhoneFragment
                // Both paths request a new OTP for args.updatedPhone. The update-number status
                // uses the profile OTP request, and every other status uses the forgot-password
                // request.
                if (fragment.args.updateVerifyPhoneStatus == UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER)
                    fragment.viewModel.getOTP(
                        request = UpdatePhoneOtpRequest(fragment.args.updatedPhone)
                    )
                else
                    fragment.viewModel.getNewOTPForForgotPassword(
                        ForgotPasswordRequest(fragment.args.updatedPhone)
                    )
                fragment.binding?.let { it.loader.loadingOverlay.makeMeVisible() }
            }
            15 -> (target as TvLoginFragment).findNavController().popBackStack()
            16 -> {
                val holder = target as TitleViewHolder
                // The position is read at click time, so it follows the holder's current place in
                // the adapter. RecyclerView reports NO_POSITION (-1) when the holder is not bound,
                // and that value is then passed to the callback.
                holder.onItemClicked.invoke(holder.bindingAdapterPosition)
            }
            17 -> {
                val holder = target as ClickableViewHolder
                holder.onItemClicked.invoke(holder.bindingAdapterPosition)
            }
            18 -> {
                val fragment = target as DisasterMessageFragment
                // Nothing happens until a country has been selected.
                if (fragment.selectedCountry.isNotEmpty()) {
                    // Popping up to and including the disaster message screen removes it from the
                    // back stack, so back does not return to it.
                    val options = navOptions {
                        popUpTo(R.id.disasterMessageFragment) {
                            inclusive = true
                        }
                    }
                    val bundle = Bundle().apply { putString("country", fragment.selectedCountry) }

                    val navController = fragment.findNavController()

                    try {
                        val navAction = navController.currentDestination?.getAction(R.id.action_disasterMessageFragment_to_disasterChannelFragment)

                        // Navigates only when the current destination defines this action and is
                        // not already its destination, which keeps a second tap from navigating
                        // twice. An IllegalArgumentException from navigate is logged instead of
                        // crashing.
                        if (navAction != null && navController.currentDestination?.id != navAction.destinationId) {
                            navController.navigate(R.id.action_disasterMessageFragment_to_disasterChannelFragment, bundle, options)
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.d("ERROR_NAVIGATE", "$e")
                    }
                }
            }
            // ActionOnlyNavDirections carries no arguments to the forgot-password screen.
            19 -> {
                (target as LoginEmailFragment).findNavController().navigate(ActionOnlyNavDirections(R.id.action_loginEmailFragment_to_forgotPasswordFragment))
            }
            20 -> {
                val fragment = target as SignUpCompleteFragment
                val navController = fragment.findNavController()
                // Passes the sign-up-completed value under "openfrom" so the plan screen knows
                // where it was opened from.
                val bundle = Bundle().apply {
                    putSerializable("openfrom", SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED)
                }
                navController.navigateSafe(R.id.action_signUpCompleteFragment_to_selectAPlanFragment, bundle)
            }
            21 -> {
                val fragment = target as SignUpMethodsFragment
                fragment.findNavController().navigateSafe(R.id.action_signUpMethodsFragment_to_signUpEmailFragment)
            }
            22 -> {
                val fragment = target as VerifyPhoneFragment
                // Checks the phone number already held in the viewModel's signUpRequest, not any
                // field in the view.
                fragment.viewModel.checkCredentialPhone(
                    CheckCredentialRequest(fragment.viewModel.signUpRequest.phoneNumber.toString())
                )
                fragment.binding?.layoutLoading?.loadingContainer?.makeMeVisible()
            }
            // Kinds 23-25 (spoiler question, timeline spoiler cover, live-TV selector) and 27-28
            // (banner buttons) call members of older versions of those views that exist nowhere;
            // the built views wire these clicks themselves.
            26 -> {
                val onAirView = target as OnAirHorizontalPosterView
                // The callback fires only when both categoryItem and callbackDispatcher are
                // non-null.
                onAirView.categoryItem?.let { item -> onAirView.callbackDispatcher?.invoke(item) }
            }
            else -> {
                // Reached by every kind not matched above, so in this branch the target must be a
                // SelectAPlanFragment.
                val fragment = target as SelectAPlanFragment
                // getCurrentUser runs before loginUser is read, and the branch below is chosen
                // from loginUser after that call.
                fragment.getCurrentUser()
                if (fragment.loginUser != null) {
                    // For a logged-in user, ordinals 0, 1 and 4 show the loader and add to the
                    // basket with a new DataLoader in IdleState. Ordinal 2 opens sign-up by email
                    // and ordinal 3 goes back. Any other ordinal throws.
                    when (fragment.navArgs.openfrom.ordinal) {
                        0, 1, 4 -> {
                            fragment.binding?.let { (it.loadingView.child as FrameLayout).makeMeVisible() }
                            fragment.viewModel.addBasket(DataLoader(State.IdleState), fragment.addToBasketRequest)
                        }
                        2 -> fragment.findNavController().navigateSafe(R.id.action_selectAPlanFragment_to_signUpEmailFragment)
                        3 -> fragment.findNavController().popBackStack()
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // For a user who is not logged in, ordinal 2 also opens sign-up by email, and
                    // every other ordinal opens the login dialog.
                    when (fragment.navArgs.openfrom.ordinal) {
                        2 -> {
                            fragment.findNavController().navigateSafe(R.id.action_selectAPlanFragment_to_signUpEmailFragment)
                        }
                        else -> {
                            val childFragmentManager = fragment.childFragmentManager
                            val navigationAction = NavigationAction.LOGIN
                            val fullScreenDialog = fragment.fullscreenDialog
                            // The lookup uses the same "FullScreenDialog" tag that show uses
                            // below, so an open login dialog is found.
                            val existingDialog = childFragmentManager.findFragmentByTag("FullScreenDialog")
                            // The arguments are set to the LOGIN action on every click, before the
                            // check for an existing dialog.
                            fullScreenDialog.arguments = Bundle().apply {
                                putString("navigationAction", navigationAction.name)
                            }
                            // Only one login dialog at a time
                            if (existingDialog == null) {
                                fullScreenDialog.show(childFragmentManager, "FullScreenDialog")
                            }
                        }
                    }
                }
            }
        }
    }
}
