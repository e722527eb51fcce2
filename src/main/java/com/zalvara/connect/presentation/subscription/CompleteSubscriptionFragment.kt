/*
 * Shows the confirmation screen after a subscription or voucher. It fills in the screen's texts,
 * styles the billing history button and wires four buttons to navigation. The memberIsSubscribe
 * navigation argument decides whether the billing history text shows. The cancel and billing
 * history buttons navigate only when the fragment is hosted in MainActivity, and the two bottom
 * buttons hand off to CompleteSubscriptionClickListener with index 0 or 1.
 */
package com.zalvara.connect.presentation.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.billing.CompleteSubscriptionClickListener
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.databinding.FragmentCompleteSubscriptionBinding
import com.zalvara.connect.presentation.base.BaseFragment
import com.zalvara.connect.presentation.subscription.CompleteSubscriptionFragmentArgs
import com.zalvara.connect.R
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

/**
 * Confirmation screen of a completed purchase or redeemed voucher (jobs.md 10.7), in MainActivity.
 */
class CompleteSubscriptionFragment : BaseFragment<FragmentCompleteSubscriptionBinding>() {
    /**
     * Built from the navigation arguments; memberIsSubscribe is read from it below.
     */
    private val navArgs: CompleteSubscriptionFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutCancelBtn?.btnText?.text =
            getString(R.string.cancel_subscription)

        // Inside apply, text and background refer to the button's text view. The drawable set
        // first is replaced by rounded_corners_border_stroke a few statements later, so that
        // drawable is the one the view ends up with.
        binding?.layoutShowBillingHistoryBtn?.btnText?.apply {
            text = getString(R.string.show_billing_history)
            background = ResourcesCompat.getDrawable(
                this@CompleteSubscriptionFragment.resources,
                R.drawable.background_border_button,
                null
            )
            val colorCode = ContextCompat.getColor(requireContext(), R.color.colorSecondary200)
            // The card gets colorSecondary200 both as its background color and as its tint list.
            binding?.layoutShowBillingHistoryBtn?.cardview?.setCardBackgroundColor(colorCode)
            binding?.layoutShowBillingHistoryBtn?.cardview?.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorSecondary200
                )
            background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rounded_corners_border_stroke
            )
        }
        // Both texts are fixed strings, the same whatever memberIsSubscribe is.
        binding?.tvProductDescription?.text = getString(
            R.string.you_have_already_subscribed_bein_connect
        )
        binding?.tvProductTitle?.text = getString(
            R.string.have_a_great_day
        )
        // The billing history text is visible exactly when memberIsSubscribe is false and gone
        // when it is true. Only the text view is toggled, not its card.
        if (!navArgs.memberIsSubscribe) {
            binding?.layoutShowBillingHistoryBtn?.btnText?.makeMeVisible()
        } else {
            binding?.layoutShowBillingHistoryBtn?.btnText?.makeMeGone()
        }
        binding?.layoutCancelBtn?.btnText?.setOnClickListener {
            // With any other host activity the click does nothing.
            when (activity) {
                is MainActivity -> {
                    findNavController().navigate(
                        R.id.action_completeSubscription_frag_to_cancelSubscription
                    )
                }
            }
        }
        binding?.layoutShowBillingHistoryBtn?.btnText?.setOnClickListener {
            // Same host check as the cancel button.
            when (activity) {
                is MainActivity -> {
                    findNavController().navigate(
                        R.id.action_completeSubscription_frag_to_billing_historyFrag
                    )
                }
            }
        }
        // Start browsing goes home, View plans back to the plans.
        binding?.btnStartBrowsing?.setOnClickListener(CompleteSubscriptionClickListener(this, 0))
        binding?.btnViewPackages?.setOnClickListener(CompleteSubscriptionClickListener(this, 1))
    }

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCompleteSubscriptionBinding.inflate(inflater, container, false)
}
