package com.zalvara.connect.presentation.core.favorites.manage

/**
 * After the edited favourites are sent: waits briefly, then opens the bottom tabs with the loading
 * flag set (navigateAfterLoading). Run in the fragment's lifecycleScope, so it is cancelled with it.
 */
class ManageFavoritesClickRoutine(private val fragment: ManageFavoritesFragment) {
    suspend operator fun invoke() = navigateAfterLoading(fragment)
}
