/*
 * Handles a fragment result for the plan screen, with the behaviour fixed by the type given at
 * construction; the request key is not consulted.
 */
package app.subscription.plan

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import app.binding.TopBarListBinding

import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment

import fragmentutil.FragmentActions

class SelectAPlanResultListener(
    private val fragment: SelectAPlanFragment,
    private val type: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            0 -> {
                // getBoolean returns false for a missing key, so the top-bar container is hidden
                // only when the result explicitly carries true.
                if (bundle.getBoolean("voucherCodeFragmentCloseResultKey")) {
                    (fragment.binding as TopBarListBinding?)?.container?.root?.makeMeGone()
                }
            }

            else -> {
                (fragment.binding as TopBarListBinding?)?.container?.root?.makeMeGone()
                // Any type other than 0 hides the container unconditionally and then pops the
                // fragment's back stack.
                FragmentActions.popBackStack(fragment)
            }
        }
    }
}
