package app.ui.watchers

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.subscription.voucher.VoucherCodeFragment

/**
 * Click listener for voucher code fragment.
 */
class VoucherCodeClickListener(
    val fragment: VoucherCodeFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.run {
            // only 0 clears the entry; every other mode value closes the screen.
            when (mode) {
                0 -> {
                    // reset the voucher state and let the user type a new code
                    updateVoucherState(redeemed = false, null)
                    // when binding is null the view is gone, so the field reset and keyboard are
                    // skipped.
                    binding?.run {
                        pleaseWaitLoadingLayout.root.makeMeGone()
                        etCode.setText("")
                        etCode.showKeyboard(requireContext())
                    }
                }

                else -> {
                    // set the close result
                    parentFragmentManager.setFragmentResult(
                        "voucherCodeFragmentCloseKey",
                        Bundle().apply {
                            // both key strings must match the ones the result listener reads.
                            putBoolean("voucherCodeFragmentCloseResultKey", true)
                        })
                    findNavController().popBackStack()
                }
            }
        }
    }
}
