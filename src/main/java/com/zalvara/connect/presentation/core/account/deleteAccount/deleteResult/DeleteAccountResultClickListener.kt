/*
 * Routes a click on the delete-account result screen by the status the listener was built with:
 * GO_TO_SPLASH and Success log out through the fragment's view model, GO_BACK and Failed pass the
 * fragment to FragmentActions.handle, and any other status ignores the click.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult

import android.view.View
import com.zalvara.connect.presentation.utils.enums.DeleteAccountResultFragmentStatus
import fragmentutil.FragmentActions

class DeleteAccountResultClickListener(
    private val status: DeleteAccountResultFragmentStatus,
    private val fragment: DeleteAccountResult
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (status) {
            DeleteAccountResultFragmentStatus.GO_TO_SPLASH, DeleteAccountResultFragmentStatus.Success -> fragment.viewModel.logout()
            DeleteAccountResultFragmentStatus.GO_BACK, DeleteAccountResultFragmentStatus.Failed -> FragmentActions.handle(fragment)
            else -> {}
        }
    }
}
