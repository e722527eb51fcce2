/*
 * Shows competition and team search results as tappable images in a list. Creating a row inflates
 * an ItemCompetitionAndTeamBinding inside a CompetitionViewHolder. Binding a row loads the item's
 * image from its path and makes a tap on the frame pass that item to onItemClick.
 */
package app.search.adapters

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.databinding.ItemCompetitionAndTeamBinding
import app.search.handlers.SearchFragmentCallbacks
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionAndTeamItemUi
import com.zalvara.connect.extensions.loadImageFromUrl

class CompetitionSearchAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    BaseListAdapter<Any>(diffCallback) {

    /**
     * Looked up when a row is tapped, not when it is bound, so a callback set later still reaches
     * rows already shown; while it is null, taps do nothing.
     */
    var onItemClick: SearchFragmentCallbacks? = null
    private lateinit var itemCompetitionAndTeamBinding: ItemCompetitionAndTeamBinding

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CompetitionViewHolder
        // Every element of the submitted list must be a CompetitionAndTeamItemUi, or this cast
        // fails.
        val item = getItem(position) as CompetitionAndTeamItemUi

        val onClick: (CompetitionAndTeamItemUi) -> Unit = {
            onItemClick?.invoke(it)
        }

        with(viewHolder.binding) {
            // A null path is passed on as an empty string.
            image.loadImageFromUrl(item.path.orEmpty())

            frame.setOnClickListener {
                onClick(item)
            }
        }

    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CompetitionViewHolder(
            ItemCompetitionAndTeamBinding.inflate(inflater, parent, false)
                .also { itemCompetitionAndTeamBinding = it }
        )
    }
}
