/*
 * Presents the result of an account deletion and reacts to the view model's state stream. The
 * outcome from the navigation args picks the screen text and is handed to the button's click
 * listener. State updates show error dialogs on failure or exception. On success they clear the
 * stored session synchronously, then relaunch the splash screen in a fresh task.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import base.BackCallback
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.utils.enums.DeleteAccountResultFragmentStatus
import app.binding.ButtonCardBinding
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

/**
 * Shows the account-deletion outcome passed in the navigation args. Once logout succeeds it resets the
 * stored session and restarts the app from the splash screen.
 */
class DeleteAccountResult : Hilt_DeleteAccountResult<ButtonCardBinding, DeleteAccountResultViewModel>() {

    /**
     * Lazily reads the Safe Args bundle; resultDeleteAccount chooses the screen content set up in
     * onViewCreated.
     */
    private val navArgs by navArgs<DeleteAccountResultArgs>()
    /**
     * Scoped to this fragment, so both state collectors below observe the same instance.
     */
    val viewModel: DeleteAccountResultViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonCardBinding {
        // Inflated without attaching, since the fragment machinery adds the returned root to the
        // container itself.
        return ButtonCardBinding.inflate(inflater, container, false)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected with the fragment as lifecycle owner, so it can run before a view exists;
        // every binding access is null-safe for that reason.
        viewModel.state.collectWhenCreated(this) {

            when (it.state) {
                Status.Failed -> {
                    (binding?.overlay?.root)?.makeMeVisible()
                    // The overlay is made visible first so it covers the content behind the error
                    // dialog.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false

                    )
                }

                Status.Exception -> {
                    (binding?.overlay?.root)?.makeMeVisible()

                    // Unlike the failed case, the raw exception is handed to the helper to decide
                    // what to show.
                    dialogHelper.get()
                        .handleException(requireContext(), it.exception, findNavController())
                }

                Status.Success -> {
                    // runBlocking waits for all three writes to finish before the intent fires, so
                    // the splash screen starts only after the user data, token and logged-in flag
                    // are overwritten.
                    runBlocking {
                        viewModel.saveStringToDataStore("", PreferenceKeys.userDataKey)
                        viewModel.saveStringToDataStore("", AuthInterceptor.tokenKey)
                        viewModel.saveBooleanToDataStore(false, PreferenceKeys.isLoggedInKey)
                    }
                    val intent = Intent(requireContext(), SplashActivity::class.java)
                    // Clearing the task removes this screen and everything under it, so back
                    // navigation cannot return into the deleted account.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    requireContext().startActivity(intent)
                }

                else -> {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same outcome both drives the labels below and tells the button listener what to do
        // on click.
        val result = navArgs.resultDeleteAccount
        binding?.button?.setOnClickListener(
            DeleteAccountResultClickListener(
                result,
                this
            )
        )
        // Only Success changes the layout; Failed and any other value keep the texts and image
        // from the inflated layout.
        when (result) {
            DeleteAccountResultFragmentStatus.Success -> {
                binding?.apply {
                    subtitle.text = getString(R.string.delete_account_success_description)
                    title.text = getString(R.string.delete_account_success_title)
                    button.text = getString(R.string.back_home)
                    logo.setImageResource(R.drawable.logo)
                }
            }

            DeleteAccountResultFragmentStatus.Failed -> {

            }

            else -> Unit
        }
        // A second collection tied to the view lifecycle, active only while the view exists; it
        // repeats the handling set up in onCreate.
        viewModel.state.collectWhenCreated(viewLifecycleOwner) {

            when (it.state) {
                Status.Failed -> {
                    (binding?.overlay?.root)?.makeMeVisible()

                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false

                    )
                }

                Status.Exception -> {
                    (binding?.overlay?.root)?.makeMeVisible()

                    dialogHelper.get()
                        .handleException(requireContext(), it.exception, findNavController())
                }

                Status.Success -> {
                    runBlocking {
                        viewModel.saveStringToDataStore("", PreferenceKeys.userDataKey)
                        viewModel.saveStringToDataStore("", AuthInterceptor.tokenKey)
                        viewModel.saveBooleanToDataStore(false, PreferenceKeys.isLoggedInKey)
                    }
                    val intent = Intent(requireContext(), SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    requireContext().startActivity(intent)
                }

                else -> {

                }
            }
        }

        val callback: OnBackPressedCallback = BackCallback(true)
        // Tied to viewLifecycleOwner so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    }

}
