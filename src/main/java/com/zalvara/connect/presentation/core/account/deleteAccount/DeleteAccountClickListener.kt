/*
 * Starts account deletion when its view is clicked: it shows the given fragment's progress overlay
 * when a binding exists, then asks that fragment's view model to delete the account.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import android.view.View
import com.zalvara.connect.extensions.makeMeVisible

class DeleteAccountClickListener(private val fragment: DeleteAccount) : View.OnClickListener {
    override fun onClick(v: View?) {
//        Handle Being Binding is Null
        fragment.binding?.let {
            it.progressLayout.root.makeMeVisible()
        }
        fragment.viewModel.deleteAccount(DataLoader(State.IdleState))
    }

}
