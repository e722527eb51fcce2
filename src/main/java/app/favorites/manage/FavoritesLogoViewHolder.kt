/*
 * Wraps a FavoritesLogoView as a RecyclerView holder and exposes it as view for binding.
 */
package app.favorites.manage

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesLogoView

class FavoritesLogoViewHolder(
    val view: FavoritesLogoView
) : RecyclerView.ViewHolder(view)
