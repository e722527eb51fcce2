/*
 * Packs two actions of SelectFavoritesFragment into one Function0 chosen by kind, so a single
 * class can be passed wherever a no-argument callback is expected.
 */
package app.favorites.selection

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.selection.SelectFavoritesFragment

// kind 0 navigates back; any other kind provides the activity-scoped FavoritesViewModel.
class SelectFavoritesAction(
    @JvmField val selectFavoritesFragment: SelectFavoritesFragment,
    @JvmField val kind: Int,
) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                selectFavoritesFragment.findNavController().popBackStack()
                // Unit is returned after the pop so that both branches fit the Any return type.
                Unit
            }

            else -> {
                // Gives the same instance that the favorites pages get, since all of them key it
                // to the activity; calling this before the fragment is attached makes
                // requireActivity throw.
                ViewModelProvider(selectFavoritesFragment.requireActivity())
                    .get(FavoritesViewModel::class.java)
            }
        }
    }
}
