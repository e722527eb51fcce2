package com.zalvara.connect.presentation.core.favorites.main

import com.zalvara.connect.extensions.makeMeGone

/**
 * Opens the login sheet over the favourites tab (once; a sheet already shown is left as it is) and
 * takes the loading overlay away. After a login the fragment's listener fetches the favourites again.
 */
class FavoritesLoginBottomSheetRoutine(private val fragment: FavoritesFragment) {
    suspend operator fun invoke() {
        if (!fragment.loginHelper.isAdded) {
            fragment.loginHelper.show(fragment.childFragmentManager, "AuthBottomSheetFragment")
        }
        fragment.binding?.overlay?.root?.makeMeGone()
    }
}
