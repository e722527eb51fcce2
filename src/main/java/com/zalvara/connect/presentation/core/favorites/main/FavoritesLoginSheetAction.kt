/*
 * Marks a login as pending on the view model, shows the overlay when the binding exists, then runs
 * the login bottom-sheet routine in the fragment's lifecycle scope.
 */
package com.zalvara.connect.presentation.core.favorites.main

import androidx.lifecycle.lifecycleScope
import com.zalvara.connect.extensions.makeMeVisible
import kotlinx.coroutines.launch

class FavoritesLoginSheetAction(val fragment: FavoritesFragment): Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.loginPending = true
        fragment.binding?.let {
            it.overlay.root.makeMeVisible()
        }
        fragment.lifecycleScope.launch {
            FavoritesLoginBottomSheetRoutine(fragment).invoke()
        }
    }
}
