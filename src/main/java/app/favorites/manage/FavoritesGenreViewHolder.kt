/*
 * Wraps a FavoritesGenreView as a RecyclerView holder and exposes it as view for binding.
 */
package app.favorites.manage

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesGenreView

class FavoritesGenreViewHolder(
    val view: FavoritesGenreView
) : RecyclerView.ViewHolder(view)
