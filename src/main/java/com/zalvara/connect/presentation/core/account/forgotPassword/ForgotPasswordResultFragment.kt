/*
 * Shows the outcome of a forgot-password request passed in as a navigation argument. The first
 * `when` fills the icon, title, subtitle and button from the status. The second `when` wires the
 * button either to leave the flow or to restart it.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword

import com.zalvara.connect.presentation.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalvara.connect.R
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.presentation.databinding.FragmentForgotPasswordResultBinding
import java.util.Locale
import app.navigation.ForgotPasswordResultArgs
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus

class ForgotPasswordResultFragment : BaseFragment<FragmentForgotPasswordResultBinding>() {

    /**
     * Read lazily from the fragment's arguments; forgotPasswordResult alone decides everything
     * this screen shows.
     */
    private val navArgs: ForgotPasswordResultArgs by navArgs()

    /**
     * attachToRoot is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgotPasswordResultBinding =
        FragmentForgotPasswordResultBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both branches set the same four views, so every view gets a value whichever result
        // arrives. Both statuses (link sent by email, password reset by phone) are successes; only
        // EMAIL says a link was sent.
        when (navArgs.forgotPasswordResult) {
            ForgotPasswordResultFragmentStatus.EMAIL, ForgotPasswordResultFragmentStatus.PHONE -> {
                binding?.ivResultIcon?.loadImageFromRaw(R.raw.ic_success)
                binding?.tvTitle?.text = getString(R.string.thank_you)
                binding?.tvSubtitle?.text = getString(
                    if (navArgs.forgotPasswordResult == ForgotPasswordResultFragmentStatus.PHONE) R.string.password_has_been_updated_successfully
                    else R.string.we_sent_you_a_link
                )
                binding?.button?.text = getString(R.string.back_to_homepage)
            }

            else -> {
                binding?.ivResultIcon?.loadImageFromRaw(R.raw.ic_sad)
                // Uppercasing with Locale.ENGLISH keeps the title's casing the same whatever the
                // device locale is.
                binding?.tvTitle?.text = getString(R.string.oops).uppercase(Locale.ENGLISH)
                binding?.tvSubtitle?.text = getString(R.string.something_went_wrong_please_try_again)
                binding?.button?.text = getString(R.string.back_to_homepage)
            }
        }

        // Keyed on the same status as the block above, so each success status gets back navigation
        // and every other status gets the retry route.
        when(navArgs.forgotPasswordResult){
            ForgotPasswordResultFragmentStatus.EMAIL, ForgotPasswordResultFragmentStatus.PHONE ->{
                binding?.button?.setOnClickListener {
                    // On success this result screen is popped off the back stack, returning to the
                    // destination that opened it.
                    findNavController().popBackStack()
                }
            }
            else ->{
                binding?.button?.setOnClickListener {
                    // On failure the user is sent forward to the forgot-password form instead of
                    // popping, so they can enter the email or phone again.
                    findNavController().navigate(
                        ForgotPasswordResultFragmentDirections.actionActionForgotPasswordResultToActionForgotPassword()
                    )
                }
            }
        }
    }

}
