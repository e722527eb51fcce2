/*
 * Waits half a second, then navigates from the favorites screen to the bottom tabs, passing a
 * showLoading flag set to true.
 */
package com.zalvara.connect.presentation.core.favorites.manage

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import kotlinx.coroutines.delay
import navigation.util.navigateToActionPopUpTo

// Waits briefly, then opens the bottom tabs with the loading flag set
suspend fun navigateAfterLoading(fragment: ManageFavoritesFragment) {
    // Suspends without blocking, so callers must run this inside a coroutine.
    delay(500)
    val navController = fragment.findNavController()

    val bundle = Bundle().apply {
        putBoolean("showLoading", true)
    }

    navController.navigateToActionPopUpTo(
        actionId = R.id.action_manageFavoritesFragment_to_bottomTabsFragment,
        bundle = bundle,
        popUpToActionId = R.id.manageFavoritesFragment
    )
}
