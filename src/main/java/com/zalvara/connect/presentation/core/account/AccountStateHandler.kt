/*
 * Applies a loaded account result to the AccountFragment. On success it first stores the user as
 * JSON and the spoiler-mode flag. It then fills the settings adapter, wires the click, switch and
 * resend-link callbacks, and binds the account card based on connectivity and on whether a user
 * came back. Failure and exception both show a dialog and hide the loading overlay. The handler
 * writes the fragment fields user, isPermissionRequested and accountTitle, which the rest of the
 * fragment reads.
 */
package com.zalvara.connect.presentation.core.account

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.AccountBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.uiModel.account.AccountUi
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.launchStarted
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.utils.PreferenceKeys
import device.isConnected
import kotlinx.coroutines.runBlocking
import app.account.ui.AccountFragmentAction
import app.ui.components.AccountTopView

class AccountStateHandler(private val fragment: AccountFragment) {

    suspend operator fun invoke(state: UIState<AccountUi>) {
        when (state.state) {
            Status.Success -> {
                // Both saves finish (this handler suspends) before the list and views below are updated.
                run {
                    fragment.viewModel.apply {
                        // The spoiler flag falls back to false when data, User or SpoilerMode is
                        // null, so a boolean is written on every success.
                        dataStoreRepository.saveString(PreferenceKeys.USER, state.data?.User.toJson())
                        dataStoreRepository.saveBoolean(
                            PreferenceKeys.SPOILER_MODE,
                            state.data?.User?.SpoilerMode ?: false
                        )
                    }
                }

                fragment.accountAdapter.submitList(state.data?.Settings)
                // Each Success sets the adapter callbacks again, replacing the ones set on any
                // earlier result.
                fragment.accountAdapter.setOnViewClick(SubmenuItemClickListener(fragment))
                // The switches (no spoiler, Wi-Fi only, touch / face id) and the verify-email row.
                val checkedListener = SubmenuCheckedListener(fragment)
                // The adapter passes the submenu without a type, so it is cast to SettingSubmenu
                // here; any other type throws ClassCastException.
                fragment.accountAdapter.onLocaleClick = { submenu, checked -> checkedListener(submenu as SettingSubmenu, checked) }
                // The two AccountFragmentAction instances in this handler differ only in their
                // number: 0 here, 1 for the edit-profile click below.
                fragment.accountAdapter.onResentVerificationLink = AccountFragmentAction(fragment, 0)
                state.data?.let { data ->
                    fragment.user = data.User
                    (fragment.binding as? AccountBinding)?.apply {
                        // When offline, the details are bound straight from the returned data
                        // without the top card. When online, a missing user starts the user-type
                        // coroutine instead of binding anything.
                        if (!fragment.requireContext().isConnected()) {
                            fragment.bindAccountDetails(data, cardContainer, multiLayout)
                        } else {
                            if (data.User.isNull()) {
                                // The coroutine is launched with viewLifecycleOwner, so it is tied
                                // to the fragment's view lifecycle.
                                fragment.lifecycleScope.launchStarted(
                                    fragment.viewLifecycleOwner, fragment.userTypeCoroutine()
                                )
                            } else {
                                // The top view, with its edit-profile action, is shown before
                                // the details are bound.
                                val infoView = AccountTopView(
                                    context = fragment.requireContext(),
                                    fallbackText = fragment.phoneFallbackText,
                                    editProfileClick = AccountFragmentAction(fragment, 1)
                                )
                                // UserMapper turns the domain user into the model that
                                // AccountTopView.user takes.
                                infoView.user = UserMapper().map(data.User)
                                fragment.showCard(infoView)

                                fragment.bindAccountDetails(data, cardContainer, multiLayout)
                            }

                        }
                    }

                }

                (fragment.binding as? AccountBinding)?.loadingOverlay?.container?.makeMeGone()
                // Only the first communication preference is read; an empty or missing list leaves
                // isPermissionRequested null.
                fragment.isPermissionRequested =
                    state.data?.User?.CommPreferences?.firstOrNull()?.IsEnabled
                // accountTitle takes the user's Language value and becomes null when there is no
                // user.
                fragment.accountTitle = state.data?.User?.Language
            }

            Status.Failed -> {
                // Unlike the logout handler, this branch hides the overlay after the error dialog
                // is requested.
                fragment.dialogHelper.get().showErrorDialog(
                    context = fragment.requireContext(),
                    message = state.messege,
                    navController = fragment.findNavController(),
                    activity = fragment.requireActivity(),
                )

                (fragment.binding as? AccountBinding)?.loadingOverlay?.container?.makeMeGone()
            }

            Status.Exception -> {
                fragment.dialogHelper.get()
                    .handleException(fragment.requireContext(), state.exception, fragment.findNavController())
                (fragment.binding as? AccountBinding)?.loadingOverlay?.container?.makeMeGone()
            }

            else -> {

            }
        }
    }
}
