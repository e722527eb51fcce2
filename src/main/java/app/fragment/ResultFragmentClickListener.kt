package app.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.base.error.ResultFragment
import com.zalvara.connect.presentation.handleDeepLink

/**
 * 0 and 1 open the first button's URL; any other index opens the second's.
 */
class ResultFragmentClickListener(private val fragment: ResultFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(index) {
            0 -> {
                // Null or empty values skip the click. first() throws when buttons is an empty
                // list.
                var url = fragment.args.message?.buttons?.let { buttonList -> buttonList.first()?.url }
                if (!url.isNullOrEmpty()) {
                    // Only a MainActivity host handles the link; other activities ignore the
                    // click.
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
            1 -> {
                var url = fragment.args.message?.buttons?.let { buttonList -> buttonList.first()?.url }
                if (!url.isNullOrEmpty()) {
                    fragment.requireActivity().run {
                        (this as? MainActivity)?.let {
                            handleDeepLink(
                                it,
                                fragment.findNavController(),
                                fragment.args.message?.buttons?.get(0)?.url,
                                false,
                                false,
                                12,
                            )
                        }
                    }
                }
            }
            else -> {
                // getOrNull(1) makes a one-button list a no-op. get(1) below runs only after index
                // 1 gave a non-empty URL.
                var url = fragment.args.message?.buttons?.let { buttonList -> buttonList.getOrNull(1)?.url }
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
        }
    }
}
