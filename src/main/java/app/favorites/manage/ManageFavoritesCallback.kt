/*
 * Acts as a single function whose argument depends on kind. With kind 0 it takes an
 * OnBackPressedCallback, clears the view model cache and navigates to the dashboard with
 * "showLoading" set to true, popping back to the manageFavorites destination. With any other kind
 * it takes a query string, filters the genres held in the view model state, and shows the result
 * in the fragment's genre adapter. Both paths return Unit.
 */
package app.favorites.manage

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.favorites.manage.ManageFavoritesFragment
import navigation.util.NavigationHelper

class ManageFavoritesCallback(
    private val fragment: ManageFavoritesFragment,
    private val kind: Int

) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        val any = v
        if (kind == 0) {
            val onBackPressedCallback = any as OnBackPressedCallback
            fragment.viewModel.clearCache()
            val navController = fragment.findNavController()
            val bundle = Bundle()
            bundle.putBoolean("showLoading", true)
            NavigationHelper.navigateToActionPopUpTo(
                navController = navController,
                action = R.id.action_manageFavoritesFragment_to_dashboardFragment,
                bundle = bundle,
                popUpToId = R.id.manageFavorites
            )
            return Unit
        } else {
            // A non-String argument makes this cast throw.
            val query = any as String
            val instance = fragment.favoritesGenreAdapter
            // When the state holds no data, null is passed as the genre list.
            val data = fragment.viewModel.genresState.value.data
            val list =
                fragment.viewModel.filterGenreList(
                    data?.genres,
                    query
                )
            // Each query replaces the whole adapter list with the filtered result.
            instance.submitList(list)
            return Unit
        }
    }
}
