/*
 * Click handler that builds a change request from the password in the fragment's navigation
 * arguments and the typed new password, then passes it to the view model.
 */
package com.zalvara.connect.presentation.core.account.changePassword

import android.view.View
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.extensions.makeMeVisible

class ChangePasswordSubmitListener(
    private val fragment: ChangePasswordFragment
    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        val binding = fragment.binding
        val request = ChangePasswordRequest(
            fragment.navArgs.password.toString(),
            binding?.etNewPassword?.text.toString()
        )
        viewModel.changePassword(request)
        // The overlay is shown right after the hand-off: changePassword only launches a coroutine
        // and returns at once, so the overlay appears while the request is still running.
        binding?.layoutLoading?.flLoading?.makeMeVisible()
    }
}
