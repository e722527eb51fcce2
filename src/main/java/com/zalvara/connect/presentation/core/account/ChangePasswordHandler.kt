/*
 * Handles the result of a change-password request for AccountFragment. On success it hides the
 * bottom sheet, navigates with the typed password as the direction argument and then clears the
 * field. Failure and exception hide the loading overlay and pass the message or exception to the
 * dialog helper.
 */
package com.zalvara.connect.presentation.core.account

import androidx.navigation.fragment.findNavController
import app.binding.AccountBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.extensions.clearEdittext
import com.zalvara.connect.extensions.makeMeGone
import navigation.util.NavigationHelper
import app.account.ui.ChangePasswordDirections

class ChangePasswordHandler(private val fragment: AccountFragment) {

    suspend operator fun invoke(state: UIState<ResponseModel>) {
        when (state.state) {
            // Success leaves the loading overlay unchanged; only Failed and Exception hide it.
            Status.Success -> {
                (fragment.binding as? AccountBinding)?.bottomSheet?.hide(false)
                // The password text is read here, before etPassword is cleared below, so the order
                // matters. If the binding is not an AccountBinding, calling toString on null gives
                // the string "null".
                NavigationHelper.navigateToDirections(
                    navController = fragment.findNavController(),
                    directions = ChangePasswordDirections(
                        ((fragment.binding as? AccountBinding)?.etPassword?.text).toString()
                    )
                )
                fragment.viewModel.apply {
                    (fragment.binding as? AccountBinding)?.apply {
                        etPassword.clearEdittext()
                    }
                }
            }

            Status.Failed -> {
                (fragment.binding as? AccountBinding)
                    ?.loadingOverlay?.container?.makeMeGone()
                fragment.dialogHelper.get().showErrorDialog(
                    context = fragment.requireContext(),
                    message = state.messege,
                    navController = fragment.findNavController(),
                    activity = fragment.requireActivity(),
                )
            }

            Status.Exception -> {
                (fragment.binding as? AccountBinding)
                    ?.loadingOverlay?.container?.makeMeGone()
                fragment.dialogHelper.get()
                    .handleException(fragment.requireContext(), state.exception, fragment.findNavController())
            }

            else -> {

            }
        }
    }
}
