/*
 * Opens a button URL from the result fragment's message through MainActivity's deep-link handling
 * when one of its buttons is clicked. Indexes 0 and 1 both use the first button, and any other
 * index uses the second. Nothing happens for a null or empty URL, or for a host activity that is
 * not a MainActivity.
 */
package app.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.base.error.ResultFragment
import com.zalvara.connect.presentation.handleDeepLink

class ResultFragmentClickListener(private val fragment: ResultFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(index) {
            0 -> {
                // first() needs a non-empty Buttons list. A null message or a null Buttons list
                // leaves url null.
                var url = fragment.navArgs.message?.Buttons?.let { buttonList -> buttonList.first()?.Url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            it.handleDeepLink(
                                fragment.findNavController(),
                                fragment.navArgs.message?.Buttons?.first()?.Url,
                            )
                        }
                    }
                }
            }
            1 -> {
                // Same target as index 0, since get(0) reads the same element as first().
                var url = fragment.navArgs.message?.Buttons?.let { buttonList -> buttonList.first()?.Url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            it.handleDeepLink(
                                fragment.findNavController(),
                                fragment.navArgs.message?.Buttons?.get(0)?.Url,
                            )
                        }
                    }
                }
            }
            else -> {
                // getOrNull(1) turns a list with fewer than two buttons into a null url. As a
                // result, get(1) below is reached only after the check has found a second button
                // with a non-empty URL.
                var url = fragment.navArgs.message?.Buttons?.let { buttonList -> buttonList.getOrNull(1)?.Url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            it.handleDeepLink(
                                fragment.findNavController(),
                                fragment.navArgs.message?.Buttons?.get(1)?.Url,
                            )
                        }
                    }
                }
            }
        }
    }
}
