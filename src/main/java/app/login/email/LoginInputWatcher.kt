/*
 * Enables or disables the submit button of three input forms as their text changes, with the form
 * chosen by type: 0 is email login, 1 is the sign-up account name, and any other value is profile
 * update. onTextChanged checks the current text of both inputs, not the edited characters. It
 * casts owner to that form's fragment, so owner must match type or a ClassCastException is thrown.
 * The login form passes its email check to DeviceUtils along with two LoginEmailCallback actions.
 */
package app.login.email

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import app.binding.LoginEmailBinding
import app.binding.SignUpAccountNameBinding
import app.binding.ChangeUserInfoBinding
import app.signup.SignUpAccountNameActions
import device.DeviceUtils
import com.zalvara.connect.extensions.setButtonActivity
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoFragment
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoFragmentArgs
import com.zalvara.connect.presentation.login.login.LoginEmailFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpAccountName
import com.zalvara.connect.presentation.utils.enums.UserInputType
import com.google.android.material.textfield.TextInputEditText

class LoginInputWatcher(
    private val firstInput: TextInputEditText?,
    private val secondInput: TextInputEditText?,
    private val owner: BaseViewModelFragment<*, *>,
    private val type: Int
): TextWatcher {
    /**
     * No type does anything before or after a change; only onTextChanged acts.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when(type){
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                // Types 0 and 1 need both inputs non-null, or the !! throws. Example: a first
                // input of 4 characters and a second of 6 pass (4 > 3, 6 > 5). A second input of 5
                // disables the button without checking the email.
                if (firstInput?.text?.length!! > 3 && secondInput?.text?.length!! > 5) {
                    val fragment = owner as LoginEmailFragment
                    // The address is read from the binding's emailInput, and the two callbacks
                    // passed along enable (type 1) or disable (type 2) the login button.
                    DeviceUtils.validateEmail(
                        (fragment.binding as LoginEmailBinding?)?.emailInput?.text.toString(),
                        LoginEmailCallback(fragment, 1),
                        LoginEmailCallback(fragment, 2)
                    )
                } else {
                    ((owner as LoginEmailFragment).binding as LoginEmailBinding?)?.loginButton?.disable()
                }
            }
            1 -> {
                val signUp = (owner as SignUpAccountName)
                // Any text in both inputs enables Continue and sets its click to
                // SignUpAccountNameActions type 2; because this runs on every change, the click
                // action is set again each time.
                if (firstInput?.text?.length!! > 0 && secondInput?.text?.length!! > 0) {
                    (signUp.binding as SignUpAccountNameBinding?)?.continueButton?.enable()
                    (signUp.binding as SignUpAccountNameBinding?)?.continueButton?.setOnClick(SignUpAccountNameActions(signUp, 2)::invoke)
                } else {
                    (signUp.binding as SignUpAccountNameBinding?)?.continueButton?.disable()
                }
            }
            else -> {
                // A null input gives the string "null" here, which counts as non-empty.
                val input1 = firstInput?.text.toString()
                val input2 = secondInput?.text.toString()
                val fragment = owner as UpdateUserInfoFragment
                val submitButton = fragment.binding?.submitButton
                // The rule depends on the edited profile item: first and last name need both
                // inputs non-empty, while email and phone look only at the first input.
                when (fragment.navArgs.inputType) {
                    UserInputType.FIRST_AND_LAST_NAME -> {
                        if (input1.isNotEmpty() && input2.isNotEmpty()) {
                            submitButton?.setButtonActivity(true)
                        } else {
                            submitButton?.setButtonActivity(false)
                        }
                    }
                    UserInputType.EMAIL -> {
                        if (DeviceUtils.isValidInput(input1)) {
                            submitButton?.setButtonActivity(true)
                        } else {
                            submitButton?.setButtonActivity(false)
                        }
                    }
                    UserInputType.PHONE -> {
                        // The platform check is a loose format test, so a string such as
                        // "+1-555-0100" passes and any letter fails.
                        if (PhoneNumberUtils.isGlobalPhoneNumber(input1)) {
                            submitButton?.setButtonActivity(true)
                        } else {
                            submitButton?.setButtonActivity(false)
                        }
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(type){
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}

/**
 * The field the profile-update form checks, from the edited item: the name rows check both inputs,
 * the email rows an address and the phone rows (PASSWORD is the phone-with-OTP edit) a number.
 */
private val UpdateUserInfoFragmentArgs.inputType: UserInputType
    get() = when (editProfileItemKey) {
        EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> UserInputType.EMAIL
        EditProfileKeyEnum.PASSWORD, EditProfileKeyEnum.MOBILE_NUMBER -> UserInputType.PHONE
        else -> UserInputType.FIRST_AND_LAST_NAME
    }
