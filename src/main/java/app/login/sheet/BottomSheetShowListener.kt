/*
 * When the auth sheet's dialog appears, this stretches its bottom-sheet view to full height and
 * opens it fully expanded. For LOGIN on a tablet, the width is a fixed 1100 pixels and the card
 * frame is tinted primary. Otherwise LOGIN gets full width, and other actions keep the default
 * width.
 */
package app.login.sheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import device.DeviceUtils
import com.zalvara.connect.R
import com.zalvara.connect.presentation.login.NavigationAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val fragment: AuthBottomSheetFragment): DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast assumes the dialog built by BottomSheetDialogFragment; any other dialog type
        // throws.
        val d = di as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val eBehavior = BottomSheetBehavior.from(it)
            val bParams = it.layoutParams
            bParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            when (fragment.navigationAction) {
                NavigationAction.LOGIN -> {
                    if (DeviceUtils.isTablet(fragment.requireContext())) {
                        bParams.width = 1100
                        fragment.binding!!.cardFrame.backgroundTintList =
                            ContextCompat.getColorStateList(
                                fragment.requireContext(),
                                R.color.primary
                            )
                    } else {
                        bParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
                else -> {}
            }
            // Assigning the params back is what applies the changed size; editing the object alone
            // does not relayout the view.
            it.layoutParams = bParams

            eBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
            // peek height.
            eBehavior.skipCollapsed = true
        }
    }
}
