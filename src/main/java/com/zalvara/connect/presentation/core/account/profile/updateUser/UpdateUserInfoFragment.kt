/*
 * Lets the user edit one profile field, picked by the editProfileItemKey navigation argument: an
 * email key, a name-and-surname key, or the branch that groups PASSWORD with MOBILE_NUMBER.
 * onCreate subscribes to three view-model streams. The current-user stream adds an AccountTopView
 * to the form, the profile-update stream shows a confirmation dialog chosen by key, and the OTP
 * stream navigates to phone verification with the typed number. onCreate then reads the country
 * code synchronously from the stored init response. onViewCreated sets hints, texts and field
 * visibility per key and leaves the submit button inactive, while buildUpdateRequest turns the
 * form fields into an UpdateProfileRequest.
 */
package com.zalvara.connect.presentation.core.account.profile.updateUser

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.base.ActionChangeUserInfoFragmentToUpdateVerifyPhoneFragment
import app.base.UpdateUserInfoCallback
import app.binding.ChangeUserInfoBinding
import app.text.GeneralUtils.logUiStateException
import app.login.email.LoginInputWatcher
import navigation.util.navigateToDirections
import app.ui.components.AccountTopView
import com.zalvara.connect.presentation.utils.PreferenceKeys
import device.DeviceUtils
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.profile.UpdateType
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.user.UserUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.hideKeyboard
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setButtonActivity
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking

/**
 * The generic parameters bind the base fragment to ChangeUserInfoBinding and
 * UpdateUserInfoViewModel. Binding is read as nullable throughout, so each UI step is skipped
 * through ?. when it is null.
 */
class UpdateUserInfoFragment :
    Hilt_UpdateUserInfoFragment<ChangeUserInfoBinding, UpdateUserInfoViewModel>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChangeUserInfoBinding {
        // attachToParent is false because the fragment host adds the returned root view itself.
        return ChangeUserInfoBinding.inflate(inflater, container, false)
    }

    val viewModel: UpdateUserInfoViewModel by viewModels()
    /**
     * Assigned only in the Success branch of the current-user stream; it stays null until then.
     */
    private var user: UserUi? = null
    /**
     * Null until the runBlocking block at the end of onCreate runs. After that it is the stored
     * country code, or an empty string when no init response is stored or the parsed one has no
     * CurrentCountry or Code.
     */
    private var countryCode: String? = null
    val navArgs: UpdateUserInfoFragmentArgs by navArgs()

    /**
     * Maps the key to a request built from the form. Email keys send the emailInput text with the
     * EMAIL code. Name keys send emailInput as Firstname and etInputSecond as Lastname with the
     * NAME_SURNAME_UPDATE code. PASSWORD, MOBILE_NUMBER and every other key get an argument-less
     * request.
     */
    fun buildUpdateRequest(epke: EditProfileKeyEnum): UpdateProfileRequest {
        return when (epke) {
            EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> UpdateProfileRequest(
                Email = binding?.emailInput?.text.toString(),
                UpdateType = UpdateType.EMAIL.code
            )

            EditProfileKeyEnum.PASSWORD, EditProfileKeyEnum.MOBILE_NUMBER -> UpdateProfileRequest()

            EditProfileKeyEnum.USER_NAME_SURNAME, EditProfileKeyEnum.NAME_SURNAME -> UpdateProfileRequest(
                Firstname = binding?.emailInput?.text.toString(),
                Lastname = binding?.etInputSecond?.text.toString(),
                UpdateType = UpdateType.NAME_SURNAME_UPDATE.code
            )

            else -> UpdateProfileRequest()
        }
    }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Each handled branch first hides contentSlot. On Success the user is stored and
            // handed to a new AccountTopView, which gets countryCode as it stands when this
            // handler runs and an empty lambda, and the view is appended to formFrame.
            viewModel.currentUserObservable.collectWhenResumed(this) {
                when (it.state) {
                    Status.Success -> {
                        binding?.contentSlot?.root?.makeMeGone()
                        user = it.data
                        val x = AccountTopView(requireContext(), countryCode, {})
                        x.user = user
                        binding?.formFrame?.addView(x)
                    }

                    Status.Failed -> {
                        binding?.contentSlot?.root?.makeMeGone()
                        getDialogHelper().get().showErrorDialog(
                            requireContext(),
                            it.messege,
                            findNavController(),
                            requireActivity(),
                            false
                        )
                    }

                    Status.Exception -> {
                        binding?.contentSlot?.root?.makeMeGone()
                        getDialogHelper().get().handleException(
                            requireContext(),
                            it.exception,
                            findNavController()
                        )
                    }

                    else -> {}
                }
            }
            // Update result. On Success the keyboard is hidden and a dialog is picked by key. Both
            // dialogs share the same message string and differ only in title and in the code
            // passed to UpdateUserInfoCallback: 1 for name keys, 2 for email keys.
            viewModel.updateProfileObservable.collectWhenCreated(this) {
                when (it.state) {
                    Status.Success -> {
                        binding?.contentSlot?.root?.makeMeGone()
                        binding?.submitButton?.hideKeyboard()
                        // Keys other than name and email show no dialog on success; only the log
                        // line below runs.
                        when (navArgs.editProfileItemKey) {
                            EditProfileKeyEnum.USER_NAME_SURNAME, EditProfileKeyEnum.NAME_SURNAME -> {
                                val title = getString(2132017889)
                                val message =
                                    getString(2132017203)
                                getDialogHelper().get().showSimpleDialog(
                                    requireContext(),
                                    message,
                                    getString(android.R.string.ok),
                                    title,
                                    positiveButtonAction = UpdateUserInfoCallback(this@UpdateUserInfoFragment, 1)
                                )
                            }

                            EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> {
                                val title = getString(2132017808)
                                val message =
                                    getString(2132017203)
                                getDialogHelper().get().showSimpleDialog(
                                    requireContext(),
                                    message,
                                    getString(android.R.string.ok),
                                    title,
                                    positiveButtonAction = UpdateUserInfoCallback(this@UpdateUserInfoFragment, 2)
                                )
                            }

                            else -> {

                            }
                        }
                        Log.d("UpdateUserInfoFragment", "Update Profile Success ${it.data}")
                    }

                    // Failed and Exception both hide the keyboard and show the error before hiding
                    // contentSlot and logging. Failed logs the result of failed(), while Exception
                    // hands the whole state to logUiStateException.
                    Status.Failed -> {
                        binding?.submitButton?.hideKeyboard()
                        getDialogHelper().get().showErrorDialog(
                            requireContext(),
                            it.messege,
                            findNavController(),
                            requireActivity(),
                            false
                        )
                        binding?.contentSlot?.root?.makeMeGone()
                        Log.d(
                            "UpdateUserInfoFragment",
                            "Update Profile Failed ${it.failed().toString()}"
                        )
                    }

                    Status.Exception -> {
                        binding?.submitButton?.hideKeyboard()
                        getDialogHelper().get().handleException(
                            requireContext(),
                            it.exception,
                            findNavController()
                        )
                        binding?.contentSlot?.root?.makeMeGone()
                        logUiStateException(it, StringBuilder("Update Profile Exception "), "UpdateUserInfoFragment")
                    }

                    else -> {}
                }
            }
            // OTP result. On Success the fragment navigates with the emailInput text as the
            // number, UPDATE_PHONE_NUMBER as status, 0L, and the reset validity period. The period
            // falls back to 0L when data or ResetKeyValidityPeriodSeconds is null.
            viewModel.sendOtpObservable.collectWhenCreated(this) {
                val updateVerifyPhoneStatus = UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER
                when (it.state) {
                    Status.Success -> {
                        binding?.contentSlot?.root?.makeMeGone()
                        val phoneNUmber = binding?.emailInput?.text.toString()
                        findNavController().navigateToDirections(
                            ActionChangeUserInfoFragmentToUpdateVerifyPhoneFragment(
                                phoneNUmber,
                                updateVerifyPhoneStatus,
                                0L,
                                it.data?.ResetKeyValidityPeriodSeconds
                                    ?: 0L,
                            )
                        )
                        // removeObservable runs after navigation on Success and before the error
                        // dialog on Failed. The Exception branch does not call it.
                        viewModel.removeObservable()
                        Log.d("UpdateUserInfoFragment", "Update Phone OTP success ${it.data}")
                    }

                    Status.Failed -> {
                        viewModel.removeObservable()
                        getDialogHelper().get().showErrorDialog(
                            requireContext(),
                            it.messege,
                            findNavController(),
                            requireActivity(),
                            false
                        )
                        binding?.contentSlot?.root?.makeMeGone()
                        Log.d("UpdateUserInfoFragment", "Update Phone OTP Exception ${it.messege}")
                    }

                    Status.Exception -> {
                        getDialogHelper().get().handleException(
                            requireContext(),
                            it.exception,
                            findNavController()
                        )
                        binding?.contentSlot?.root?.makeMeGone()
                        logUiStateException(it, StringBuilder("Update Phone OTP Exception "), "UpdateUserInfoFragment")
                    }

                    else -> {}
                }
            }
            // Current country code from the stored init response
            runBlocking {
                // runBlocking makes onCreate wait for the data-store read, so countryCode is set
                // before onCreate returns. A collector that fires earlier sees it still null. The
                // stored JSON string is parsed into InitUi, and a missing entry, country or code
                // ends in the empty string.
                countryCode =
                    viewModel.readStringFromDataStore(PreferenceKeys.INIT_RESPONSE)
                        ?.let { it1 ->
                            val gson = gSon
                            // The anonymous TypeToken subclass captures InitUi as a reflective
                            // Type that Gson's fromJson can use.
                            val type = object : TypeToken<InitUi>() {}.type
                            return@let gson.fromJson<InitUi>(it1, type)
                        }?.CurrentCountry?.Code ?: ""
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val usernameInput = binding?.emailInput
            val passwordInput = binding?.etInputSecond
            // The submit button starts inactive. One LoginInputWatcher instance is shared by both
            // inputs and also receives this fragment and the value 2.
            binding?.submitButton?.setButtonActivity(false)
            val formWatcher =
                LoginInputWatcher(
                    usernameInput,
                    passwordInput,
                    this,
                    2
                )
            usernameInput?.addTextChangedListener(formWatcher)
            passwordInput?.addTextChangedListener(formWatcher)
            binding?.apply {
                topBar.also {
                    // Header title. Email keys get one string, PASSWORD and MOBILE_NUMBER another,
                    // and every remaining key, including the name keys, falls to the third.
                    val title = when (navArgs.editProfileItemKey) {
                        EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> {
                            getString(2132017829)
                        }

                        EditProfileKeyEnum.PASSWORD, EditProfileKeyEnum.MOBILE_NUMBER -> {
                            getString(2132017824)
                        }

                        else -> {
                            getString(2132017837)
                        }
                    }
                    it.setHeaderText(title)
                    // Back clicks go through UpdateUserInfoCallback with code 0, separate from the
                    // codes 1 and 2 used by the success dialogs.
                    it.setOnBackClickListener(UpdateUserInfoCallback(this@UpdateUserInfoFragment, 0))

                    // The container colour is overridden only when DeviceUtils reports a dark
                    // theme; otherwise the top bar keeps its own colour.
                    if (DeviceUtils.isDarkTheme(requireContext())) {
                        it.setContainerColor(2131100626)
                    }
                }
                // The keyboard is requested for emailInput for every key, since that field is the
                // first input in all three layouts.
                emailInput.showKeyboard(requireContext())
                // The single-field branches hide etInputSecond. The fallback keeps both fields
                // with their own hints, matching the two values buildUpdateRequest reads for name
                // keys.
                when (navArgs.editProfileItemKey) {
                    EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> {
                        emailInput.setHint(getString(2132017872))
                        etInputSecond.makeMeGone()
                        messageText.setText(getString(2132017840))
                        submitButton.setText(getString(2132017752))
                    }

                    // For PASSWORD and MOBILE_NUMBER, emailInput holds the entry. The OTP Success
                    // handler reads the same field as the phone number it navigates with.
                    EditProfileKeyEnum.PASSWORD, EditProfileKeyEnum.MOBILE_NUMBER -> {
                        emailInput.setHint(getString(2132017877))
                        etInputSecond.makeMeGone()
                        messageText.setText(getString(2132017841))
                        submitButton.setText(getString(2132017753))
                    }

                    else -> {
                        emailInput.setHint(getString(2132017875))
                        etInputSecond.setHint(getString(2132017876))
                        messageText.setText(getString(2132017842))
                        // getText returns a CharSequence, so any styling in that resource is kept,
                        // unlike the getString calls in the other branches.
                        submitButton.setText(getText(2132017754))
                    }
                }
                // Click handling lives in UpdateUserInfoClickListener, which receives this
                // fragment.
                submitButton.setOnClickListener(UpdateUserInfoClickListener(this@UpdateUserInfoFragment))
            }
            // The submit button is made inactive a second time as the last step, so it is inactive
            // when onViewCreated returns, whatever the setup above did to it.
            binding?.submitButton?.setButtonActivity(false)
        }
    }
