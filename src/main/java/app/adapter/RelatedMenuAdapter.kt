/*
 * Turns a list of related menus into rows whose holder class depends on each menu's type.
 * getItemViewType passes type 3, 4 or 6 through as the view type, createItemViewHolder builds the
 * matching holder, and bindItem casts it back and binds it with two RelatedMenuCallback objects
 * that route taps to the six listener properties.
 */
package app.adapter

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.viewholders.HorizontalListViewHolder
import app.player.base.MenuClickListener
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi

class RelatedMenuAdapter(
    callback: DiffUtil.ItemCallback<RelatedMenuUi>
) : BaseListAdapter<RelatedMenuUi, MultiLayoutBinding>(callback) {
    /**
     * Overwritten by every createItemViewHolder call, so it holds only the most recently created
     * row's binding; reading it before any row exists throws.
     */
    lateinit var itemCategoryBinding: MultiLayoutBinding
    /**
     * These listeners stay null until set from outside, and a tap then reaches no one.
     */
    var onMenuViewAllClick: MenuClickListener? = null
    var onMenuItemClick: MenuClickListener? = null
    var onCategoryViewAllClick: MenuClickListener? = null
    var onCategoryItemClick: MenuClickListener? = null
    var onCategoryRowClick: MenuClickListener? = null
    var onCategoryMenuClick: MenuClickListener? = null

    // menu types 3, 4 and 6 each get their own row holder
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType returning the same number for this position; a type
        // outside 3, 4 and 6 matches no branch, so its row is never bound.
        when (getItem(position).type) {
            // Kind 4 takes inner item taps and kind 5 the view-all tap, in the holder's
            // item-then-view-all parameter order.
            3 -> {
                (holder as RelatedMenuLiveHolder).bind(
                    currentList[position],
                    RelatedMenuCallback(this, 4),
                    RelatedMenuCallback(this, 5)
                )
            }
            4 -> {
                (holder as RelatedMenuItemHolder).bind(
                    currentList[position],
                    RelatedMenuCallback(this, 2),
                    RelatedMenuCallback(this, 3)
                )
            }
            // The category holder takes view-all first, so kind 0 (RelatedMenuUi) comes before
            // kind 1 (CategoryUiItem); swapping them would make the casts in RelatedMenuCallback
            // fail.
            6 -> {
                (holder as RelatedMenuCategoryHolder).bind(
                    currentList[position],
                    RelatedMenuCallback(this, 0),
                    RelatedMenuCallback(this, 1)
                )
            }
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuLiveHolder(itemCategoryBinding)
            }
            4 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuItemHolder(itemCategoryBinding)
            }
            6 -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                RelatedMenuCategoryHolder(itemCategoryBinding)
            }
            else -> {
                itemCategoryBinding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                HorizontalListViewHolder(itemCategoryBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            3 -> {
                3
            }
            4 -> {
                4
            }
            6 -> {
                6
            }
            else -> -1
        }
    }
}
