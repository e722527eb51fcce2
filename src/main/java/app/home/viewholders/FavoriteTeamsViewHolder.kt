package app.home.viewholders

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

    /**
     * The adapter is assigned before the with block, so the list receives this holder's adapter.
     */
    init {
        val list = binding.listView as RecyclerView
        val diffCallback = GeneralUtils.newDiffCallback("diffCallback")
        adapter = FavoritesCompetitionAdapter(diffCallback)
        with(list) {
            adapter = this@FavoriteTeamsViewHolder.adapter
            setHorizontalLayoutManager()
            favCompetitionAndTeamDecoration()
            // RecyclerView applies decorations in the order they were added, so the divider comes
            // after the favourite decoration.
            addItemDecoration(DividerDecoration(context, 1, true))
        }
    }

}
