/*
 * Handles the redeem tap on VoucherCodeFragment. A visitor with no stored login user is sent back
 * with a fragment result. A logged-in user instead sees the wait overlay, and the entered code
 * goes to the view model for redemption.
 */
package com.zalvara.connect.presentation.subscription.voucher

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeVisible

class VoucherCodeClickListener constructor(private val fragment: VoucherCodeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            // getLoginUser returns a value the view model loaded when it was created, so this
            // check needs no waiting.
            if (viewModel.getLoginUser().isNull()) {
                // if user is not logged in: close and hand a result back so the caller can show login
                setFragmentResult("voucherCodeFragmentCloseLoginKey", bundleOf(Pair("voucherCodeFragmentCloseResultKey", true)))
                findNavController().popBackStack()
                // Returning here means no redeem request is sent once the fragment is leaving.
                return
            }
            //loading..
            binding?.let {
                it.pleaseWaitLoadingLayout.root.makeMeVisible()
            }

            // Hyphens are stripped before sending, so "ABCD-1234" goes out as "ABCD1234".
            viewModel.redeemVoucher(
                VoucherCodeRequest(binding?.etCode?.text.toString().replace("-", ""))
            )
        }
    }
}
