/*
 * Builds one of three objects on demand from an untyped target, chosen by kind: a genre view
 * holder for 0, a logo view holder for 1, and the favorites view model for any other value. A null
 * target, or one that doesn't match the kind, makes the cast throw.
 */
package app.favorites.manage

import androidx.lifecycle.ViewModelProvider
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesGenreView
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesLogoView
import com.zalvara.connect.presentation.core.favorites.manage.ManageFavoritesFragment

class FavoritesFactory(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val itemView = target as FavoritesGenreView
            FavoritesGenreViewHolder(itemView)
        }
        1 -> {
            val itemView = target as FavoritesLogoView
            FavoritesLogoViewHolder(itemView)
        }
        else -> {
            val fragment = target as ManageFavoritesFragment
            // The view model is scoped to the fragment's activity, so every caller in that
            // activity gets the same instance and the same state.
            ViewModelProvider(fragment.requireActivity()).get(FavoritesViewModel::class.java)
        }
    }
}
