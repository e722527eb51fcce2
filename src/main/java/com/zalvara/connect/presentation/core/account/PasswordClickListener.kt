/*
 * Handles the password confirm tap by showing the loading overlay and then asking the view model
 * to validate the typed password.
 */
package com.zalvara.connect.presentation.core.account

import android.view.View
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.extensions.makeMeVisible

class PasswordClickListener(private val fragment: AccountFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.binding?.loadingOverlay?.container?.makeMeVisible()
        fragment.viewModel.validatePassword(
            PasswordRequest(fragment.binding?.etPassword?.text.toString())
        )
    }

}
