/*
 * Shows the delete-account screen: a top bar with back navigation, a confirmation field watched by
 * ActionTextWatcher, a delete button that starts disabled, a cancel button, and a warning message
 * with one phrase colored red. Delete clicks go to DeleteAccountClickListener, which is given this
 * fragment. Results come back through the view model's state flow, which is collected from
 * onCreate. Success, Failed and Exception each hide the progress container. Failed and Exception
 * also show a dialog, and a confirmed success navigates to the result screen.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.presentation.utils.enums.DeleteAccountResultFragmentStatus
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.presentation.databinding.FragmentDeleteAccountBinding
import navigation.util.navigateToDirections
import com.zalvara.connect.presentation.utils.string.CustomFontAndColorSpan
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountDirections.ActionDeleteAccountToDeleteAccountResult
import app.ui.watchers.ActionTextWatcher

class DeleteAccount : Hilt_DeleteAccount<FragmentDeleteAccountBinding, DeleteAccountViewModel>() {
    /**
     * Scoped to this fragment by viewModels(), so the instance and its state flow survive
     * configuration changes while the fragment stays on the back stack.
     */
    val viewModel: DeleteAccountViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeleteAccountBinding {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself; container only supplies layout params.
        return FragmentDeleteAccountBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.topBar.setHeaderText(getString(R.string.delete_my_account))
            // Back on the top bar leaves the screen without starting any deletion, the same as the
            // cancel button below.
            it.topBar.setOnBackClickListener { findNavController().navigateUp() }
        }
        binding?.deleteButton?.setOnClickListener(DeleteAccountClickListener(this))

        // The button starts not clickable and not focusable until the watcher below accepts the
        // input.
        binding?.deleteButton?.apply {
            makeMeNotClickable()
            makeMeNotFocusable()
        }

        binding?.confirmationInput?.addTextChangedListener(
            // The button becomes clickable only when the input is exactly "DELETE" (case-sensitive).
            ActionTextWatcher(this, 8)
        )

        binding?.cancelButton?.setOnClickListener {
            findNavController().navigateUp()
        }

        binding?.let { binding ->
            val context = requireContext()
            val fullText = getString(R.string.if_you_delete_your_account_all_services_offers_and_your_profile_will_be_removed_from_the_promoter_s_app_your_account_cannot_be_recovered)
            val redPart = getString(R.string.delete_your_account_all)
            // Highlight the warning part of the message in red
            val spannable = SpannableString(fullText)
            // indexOf finds only the first occurrence of the phrase. If the string resource lacks
            // the phrase, for example in a translation worded differently, it returns -1 and the
            // message is shown with no highlight.
            val start = fullText.indexOf(redPart)
            if (start != -1) {
                // end is exclusive: a phrase found at index 8 with length 25 colors characters 8
                // through 32.
                val end = start + redPart.length
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the phrase
                // outside the red span.
                spannable.setSpan(
                    CustomFontAndColorSpan(context, Color.RED),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.infoText.setText(spannable)


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate, before onViewCreated has set up the views, so every view
        // access below goes through binding?. calls. A StateFlow hands its current value to a new
        // collector, so the initial Loading state arrives at once and falls into the empty else
        // branch.
        viewModel.state.collectWhenCreated(this) { state ->
            when (state.state) {
                Status.Success -> {
                    // A Success status alone doesn't navigate. The response's own Success flag
                    // must also be true; otherwise the screen stays and only the progress
                    // container is hidden.
                    if (state.data?.Success == true) {
                        findNavController().navigateToDirections(
                            ActionDeleteAccountToDeleteAccountResult(DeleteAccountResultFragmentStatus.Success)
                        )
                    }
                    binding?.progressLayout?.progressContainer?.makeMeGone()
                    Log.d("DeleteAccount", "Delete Account Success ${state.data?.Success}")

                }

                Status.Failed -> {
                    // The error dialog gets the state's message together with the nav controller
                    // and the activity.
                    getDialogHelper()
                        .get()
                        .showErrorDialog(
                            requireContext(),
                            state.messege,
                            findNavController(),
                            requireActivity()
                        )
                    binding?.progressLayout?.progressContainer?.makeMeGone()
                    Log.d("DeleteAccount", "Delete Account Failed ${state.messege}")
                }


                Status.Exception -> {
                    // The state's exception is passed to the dialog helper, which also receives
                    // the nav controller.
                    getDialogHelper()
                        .get()
                        .handleException(
                            requireContext(),
                            state.exception,
                            findNavController()
                        )
                    binding?.progressLayout?.progressContainer?.makeMeGone()
                    Log.d("DeleteAccount", "Delete Account Exception ${state.exception}")
                }


                else -> {}
            }

        }
    }

}
