/*
 * Starts a voucher validation for VoucherCodeFragment by showing the wait overlay and asking the
 * view model to check the code field's content.
 */
package com.zalvara.connect.presentation.subscription.voucher

import android.text.Editable
import android.view.View
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.extensions.makeMeVisible

class VoucherValidateClickListener constructor(private val fragment: VoucherCodeFragment, private val text: Editable):View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            //loading..
            binding?.let {
                it.pleaseWaitLoadingLayout.root.makeMeVisible()
            }

            // The Editable is read at click time, so typing done after the listener was built is
            // included; hyphens are left in place.
            viewModel.validateVoucher(
                VoucherCodeRequest(text.toString())
            )
        }

    }
}
