/*
 * Handles the login button press: it shows the loading overlay, then sends the email and password
 * field text to the fragment's view model as a login request, with the identifier marked as an
 * e-mail, a phone number or neither.
 */
package com.zalvara.connect.presentation.login.login

import android.telephony.PhoneNumberUtils
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.makeMeVisible
import device.DeviceUtils

class LoginEmailClickAction(
    private val fragment: LoginEmailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.let {
            it.loadingLayout.loadingFrame.makeMeVisible()
        }
        fragment.viewModel.login(
            DataLoader(),
            LoginRequest(
                fragment.binding?.emailInput?.text.toString(),
                fragment.binding?.passwordInput?.text.toString(),
                // login type: 1 for an e-mail address, 2 for a phone number
                fragment.binding?.emailInput?.text.toString().let {
                    // The e-mail check runs first, so text that passes both checks is sent as type
                    // 1, and text that passes neither is sent with a null type.
                    if (DeviceUtils.isValidEmail(it)) {
                        1
                    } else if (PhoneNumberUtils.isGlobalPhoneNumber(it)) {
                        2
                    } else {
                        null
                    }
                }
            )
        )
    }
}
