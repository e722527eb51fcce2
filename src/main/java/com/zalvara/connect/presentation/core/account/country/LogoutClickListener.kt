/*
 * Click handler that shows the fragment's loader overlay when its binding is present, then asks
 * the fragment's view model to log out; the result arrives on logoutStateFlow.
 */
package com.zalvara.connect.presentation.core.account.country

import android.view.View
import android.widget.FrameLayout
import com.zalvara.connect.extensions.makeMeVisible

class LogoutClickListener(private val fragment: AccountCountrySelectionFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Show the loading overlay while logging out
        fragment.binding?.let { binding ->
            (binding.includedLayout.loaderFrame as FrameLayout).makeMeVisible()
        }
        val viewModel = fragment.getViewModel()
        viewModel.logout()
    }


}
