package app.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.base.error.BottomSheetFragment
import com.zalvara.connect.presentation.handleDeepLink

/**
 * index fixes the action when the listener is built. 0 and 1 open the first button's URL, 2 opens
 * the second's, and any other value dismisses the sheet.
 */
class BottomSheetClickListener(private val fragment: BottomSheetFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(index) {
            0 -> {
                // A null message, buttons or URL, or an empty URL, does nothing. first() throws on
                // an empty list, so buttons must hold at least one entry when present.
                var url = fragment.args.message?.buttons?.let { buttonList -> buttonList.first()?.url }
                if (!url.isNullOrEmpty()) {
                    // The link is handled only when the host is MainActivity; in any other
                    // activity the click is dropped.
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            // The URL is read again from args; it matches the checked url while
                            // args is unchanged.
                            handleDeepLink(
                                it,
                                fragment.findNavController(),
                                fragment.args.message?.buttons?.first()?.url,
                                false,
                                false,
                                12,
                            )
                        }
                    }
                }
            }
            1 -> {
                var url = fragment.args.message?.buttons?.let { buttonList -> buttonList.first()?.url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            handleDeepLink(
                                it,
                                fragment.findNavController(),
                                fragment.args.message?.buttons?.first()?.url,
                                false,
                                false,
                                12,
                            )
                        }
                    }
                }
            }
            2 -> {
                // buttonList[1] throws when fewer than two buttons exist, so this index needs a
                // second button.
                var url = fragment.args.message?.buttons?.let { buttonList -> buttonList[1]?.url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            handleDeepLink(
                                it,
                                fragment.findNavController(),
                                fragment.args.message?.buttons?.get(1)?.url,
                                false,
                                false,
                                12,
                            )
                        }
                    }
                }
            }
            else -> fragment.dismiss()
        }
    }
}
