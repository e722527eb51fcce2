/*
 * Handles a click on one of the bottom sheet's buttons, either by opening a button URL from the
 * fragment's message through MainActivity's deep-link handling or by closing the sheet. The
 * listener reads fragment.args at click time, so it sees whatever arguments the fragment holds
 * then. Nothing happens when the URL is null or empty, or when the host activity is not a
 * MainActivity.
 */
package app.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.base.error.BottomSheetFragment
import com.zalvara.connect.presentation.handleDeepLink

/**
 * action fixes what the click does when the listener is built. 0 and 1 open the first button's URL, 2 opens
 * the second's, and any other value dismisses the sheet.
 */
class BottomSheetClickListener(private val fragment: BottomSheetFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // first() needs a non-empty Buttons list. A null message or a null Buttons list
                // gives a null url, and the branch then does nothing.
                var url = fragment.args.message?.Buttons?.let { buttonList -> buttonList.first()?.Url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            it.handleDeepLink(
                                fragment.findNavController(),
                                fragment.args.message?.Buttons?.first()?.Url,
                            )
                        }
                    }
                }
            }
            1 -> {
                // Same as action 0: both read the first button.
                var url = fragment.args.message?.Buttons?.let { buttonList -> buttonList.first()?.Url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            it.handleDeepLink(
                                fragment.findNavController(),
                                fragment.args.message?.Buttons?.first()?.Url,
                            )
                        }
                    }
                }
            }
            2 -> {
                // buttonList[1] needs at least two buttons. The URL is read again from the
                // arguments for the deep-link call.
                var url = fragment.args.message?.Buttons?.let { buttonList -> buttonList[1]?.Url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            it.handleDeepLink(
                                fragment.findNavController(),
                                fragment.args.message?.Buttons?.get(1)?.Url,
                            )
                        }
                    }
                }
            }
            else -> fragment.dismiss()
        }
    }
}
