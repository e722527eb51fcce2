/*
 * Shows the user's favourite competitions and teams as a horizontal row. The adapter is built once
 * in init and attached to the row's list, and bind only refreshes the header and the submitted
 * items.
 */
package app.home.viewholders

import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.ui.components.DividerDecoration
import app.poster.list.FavoritesCompetitionAdapter
import app.text.GeneralUtils
import com.zalvara.connect.extensions.favCompetitionAndTeamDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class FavoriteTeamsViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    val adapter: FavoritesCompetitionAdapter

    init {
        val list = binding.teamName as RecyclerView
        val diffCallback = GeneralUtils.newF1Instance<FavoriteMenuItemUi>("diffCallback")
        adapter = FavoritesCompetitionAdapter(diffCallback)
        with(list) {
            adapter = this@FavoriteTeamsViewHolder.adapter
            setHorizontalLayoutManager()
            favCompetitionAndTeamDecoration()
            // A divider decoration is added on top of the favourite decoration rather than
            // replacing it.
            addItemDecoration(DividerDecoration(context, 1, true))
        }
    }

    /** The user's favourite competitions and teams; a tap goes to the favourite handler. */
    fun bind(item: HomeItemUi, onFavoriteClick: (HomeItemUi?) -> Unit) {
        binding.bindHeader(item, onFavoriteClick)
        // Missing data or favoriteItems submits an empty list, which empties the row.
        adapter.submitList(item.data?.favoriteItems.orEmpty())
    }
}
