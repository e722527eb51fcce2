/*
 * Runs one of two fragment actions chosen by type. Type 0 pops the back stack and returns Unit;
 * any other type returns the FavoritesViewModel scoped to the hosting activity.
 */
package app.ui.hilt

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.most_fav.MostFavFragment

/**
 * The result is typed Any, so callers must cast it according to the type they constructed with.
 */
class MostFavActions(private val fragment: MostFavFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                fragment.findNavController().popBackStack()
                Unit
            }
            // Shared view model scoped to the hosting activity
            else -> ViewModelProvider(fragment.requireActivity()).get(FavoritesViewModel::class.java)
        }
    }
}
