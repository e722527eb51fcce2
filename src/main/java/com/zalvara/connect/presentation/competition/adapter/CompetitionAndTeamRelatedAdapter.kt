/*
 * Shows a list of related menus, where each RelatedMenuUi's type picks one of four row view
 * holders, all built on ItemLineUpBinding. getItemViewType turns the item type into a view type,
 * createView inflates the binding and wraps it in the matching holder, and bindView casts the
 * holder back by the same type. bindView also hands the holder two lambdas that forward item taps
 * and "view all" taps to the nullable callback fields set by the host. Any other type gets view
 * type -1 and an ItemCompetitionViewHolder, which bindView leaves unbound.
 */
package com.zalvara.connect.presentation.competition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemCompetitionViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.player.base.eventPage.adapter.related.ItemRelatedMenuLiveNowViewHolder
import com.zalvara.connect.presentation.player.base.eventPage.adapter.related.ItemRelatedMenuRecentlyLiveViewHolder
import com.zalvara.connect.presentation.player.base.eventPage.adapter.related.ItemRelatedMenuVodViewHolder
import com.zalvara.connect.presentation.player.base.eventPage.adapter.related.ItemRelatedUpcomingLiveVewHolder

// Menu types: 6 latest videos, 4 upcoming live, 5 recently live, 3 live now
class CompetitionAndTeamRelatedAdapter(util: DiffUtil.ItemCallback<RelatedMenuUi>) :
    BaseAdapter<ViewBinding, RelatedMenuUi>(util) {
    /**
     * Reassigned on every createView call, so it holds only the most recently inflated row's
     * binding, not one per row. Reading it before any row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemCategoryBinding: ItemLineUpBinding
    /**
     * The click callbacks are read inside the lambdas only when a holder invokes them, so they can
     * be assigned after rows are bound. While a callback is null, its taps are ignored.
     */
    var liveNowClick: ((CategoryUiItem) -> Unit)? =
        null
    var upComingLiveClick: ((CategoryUiItem) -> Unit)? =
        null
    var recentlyLiveItemClick: ((CategoryUiItem) -> Unit)? =
        null
    var recentlyViewAllClick: ((RelatedMenuUi) -> Unit)? =
        null
    var latestVideosItemClick: ((CategoryUiItem) -> Unit)? =
        null
    var latestVideosViewAllClick: ((RelatedMenuUi) -> Unit)? =
        null
    var liveNowViewAllClick: ((RelatedMenuUi) -> Unit)? =
        null
    var upComingLiveViewAllClick: ((RelatedMenuUi) -> Unit)? =
        null

    /**
     * Each cast relies on getItemViewType and createView using the same type-to-holder mapping, so
     * a type 6 item always arrives with a Vod holder. Types outside 3 to 6 match no branch here.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position).type) {
            // For the latest-videos row the "view all" lambda is passed first and the item lambda
            // second, the reverse of the other three rows.
            6 -> (holder as ItemRelatedMenuVodViewHolder).bindData(
                getItem(position),
                {
                    latestVideosViewAllClick?.invoke(it)
                },
                {
                    latestVideosItemClick?.invoke(it)
                },
            )

            // The item lambda comes first and the "view all" lambda second, as it does for types 3
            // and 5.
            4 -> (holder as ItemRelatedUpcomingLiveVewHolder).bindData(
                getItem(
                    position,
                ),
                {
                    upComingLiveClick?.invoke(it)
                },
                {
                    upComingLiveViewAllClick?.invoke(it)
                },
            )

            3 -> (holder as ItemRelatedMenuLiveNowViewHolder).bindData(
                getItem(
                    position,
                ),
                {
                    liveNowClick?.invoke(it)
                },
                {
                    liveNowViewAllClick?.invoke(it)
                },
            )

            5 -> (holder as ItemRelatedMenuRecentlyLiveViewHolder).bindData(
                getItem(
                    position,
                ),
                {
                    recentlyLiveItemClick?.invoke(it)
                },
                {
                    recentlyViewAllClick?.invoke(it)
                },
            )
        }
    }

    /**
     * Every branch inflates the same ItemLineUpBinding with the parent's context rather than the
     * supplied inflater. Only the holder class differs, and it decides how the row is filled.
     */
    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            3 -> {
                itemCategoryBinding =
                    ItemLineUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ItemRelatedMenuLiveNowViewHolder(
                    itemCategoryBinding,
                )
            }

            5 -> {
                itemCategoryBinding =
                    ItemLineUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ItemRelatedMenuRecentlyLiveViewHolder(
                    itemCategoryBinding,
                )
            }

            4 -> {
                itemCategoryBinding =
                    ItemLineUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ItemRelatedUpcomingLiveVewHolder(
                    itemCategoryBinding,
                )
            }

            6 -> {
                itemCategoryBinding =
                    ItemLineUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ItemRelatedMenuVodViewHolder(
                    itemCategoryBinding,
                )
            }

            else -> {
                itemCategoryBinding =
                    ItemLineUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ItemCompetitionViewHolder(
                    itemCategoryBinding,
                )
            }
        }

    /**
     * Maps 3, 4, 5 and 6 to themselves and every other type to -1. For example, an item of type 7
     * yields -1, which leads to an ItemCompetitionViewHolder in createView and no branch in
     * bindView.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            6 -> 6
            4 -> 4
            5 -> 5
            3 -> 3
            else -> -1
        }
    }
}
