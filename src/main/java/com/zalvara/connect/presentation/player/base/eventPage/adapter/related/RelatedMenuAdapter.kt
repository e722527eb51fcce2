/*
 * Shows the related-menu rows of the event page as a RecyclerView list kept in the BaseAdapter's
 * differ, picking a row holder by each RelatedMenuUi's type code. getItemViewType turns the type
 * into a view type, createView builds the matching holder over an ItemLineUpBinding, and bindView
 * casts that holder back by the same code and hands it the item plus two click lambdas. The
 * lambdas forward to the public callback properties, so a screen sets those properties to receive
 * item taps and view-all taps. The three methods must keep the same code-to-holder mapping, or the
 * casts in bindView fail.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter.related

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemCompetitionViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding

// Menu type codes: 3 = live now, 4 = upcoming live, 5 = recently live, 6 = latest videos
class RelatedMenuAdapter(util: DiffUtil.ItemCallback<Any>) : BaseAdapter(util) {
    /**
     * Each callback pair serves one menu type: the CategoryUiItem one fires on a tapped entry, the
     * RelatedMenuUi one on its view-all action; left null, the tap is dropped by the safe call in
     * bindView.
     */
    var liveNowClick: ((CategoryUiItem) -> Unit)? = null
    var liveNowViewAllClick: ((RelatedMenuUi) -> Unit)? = null
    var recentlyLiveItemClick: ((CategoryUiItem) -> Unit)? = null
    var recentlyViewAllClick: ((RelatedMenuUi) -> Unit)? = null
    var upComingLiveClick: ((CategoryUiItem) -> Unit)? = null
    var upComingLiveViewAllClick: ((RelatedMenuUi) -> Unit)? = null
    var latestVideosViewAllClick: ((RelatedMenuUi) -> Unit)? = null
    var latestVideosItemClick: ((CategoryUiItem) -> Unit)? = null
    /**
     * Reassigned on every createView call, so it only ever holds the most recently inflated row;
     * reading it before the first call throws because it is lateinit.
     */
    lateinit var itemCategoryBinding: ItemLineUpBinding
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {


        // The type read here must match the view type the holder was made for; for example an item
        // of type 4 got view type 4, so createView built ItemRelatedUpcomingLiveVewHolder and the
        // cast below succeeds. A null or unknown type falls to the empty else branch, leaving the
        // ItemCompetitionViewHolder from createView unbound.
        when ((mDiffer.currentList[position] as RelatedMenuUi).type) {
            3 -> {
                (holder as ItemRelatedMenuLiveNowViewHolder)
                    .bindData(
                        data = mDiffer.currentList[position] as RelatedMenuUi,
                        {
                            // The cast throws if the holder passes something other than a
                            // CategoryUiItem.
                            liveNowClick?.invoke(it as CategoryUiItem)
                        },
                        {
                            liveNowViewAllClick?.invoke(it)
                        }
                    )
            }

            4 -> {
                (holder as ItemRelatedUpcomingLiveVewHolder)
                    .bindData(
                        data = mDiffer.currentList[position] as RelatedMenuUi,
                        {
                            upComingLiveClick?.invoke(it as CategoryUiItem)
                        },
                        {
                            upComingLiveViewAllClick?.invoke(it)
                        }
                    )
            }

            5 -> {
                (holder as ItemRelatedMenuRecentlyLiveViewHolder)
                    .bindData(
                        data = mDiffer.currentList[position] as RelatedMenuUi,
                        {
                            recentlyLiveItemClick?.invoke(it as CategoryUiItem)
                        },
                        {
                            recentlyViewAllClick?.invoke(it)
                        }
                    )
            }

            6 -> {
                (holder as ItemRelatedMenuVodViewHolder)
                    .bindData(
                        data = mDiffer.currentList[position] as RelatedMenuUi,
                        {
                            // For type 6 the view-all lambda is passed first and the item lambda
                            // second, the opposite order from types 3 to 5, so the positions must
                            // stay in line with that holder's bindData.
                            latestVideosViewAllClick?.invoke(it)

                        },
                        {
                            latestVideosItemClick?.invoke(it as CategoryUiItem)
                        }
                    )
            }

            else -> {}
        }

    }

    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so it is only ever 3, 4, 5, 6 or -1.
        return when(viewType)
        {
            // Types 3 to 6 inflate the same layout and differ only in holder class.
            3 ->
            {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )

                ItemRelatedMenuLiveNowViewHolder(itemCategoryBinding)
            }
            4 ->
            {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )

                ItemRelatedUpcomingLiveVewHolder(itemCategoryBinding)
            }
            5 ->
            {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )

                ItemRelatedMenuRecentlyLiveViewHolder(itemCategoryBinding)
            }
            6 ->
            {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )

                ItemRelatedMenuVodViewHolder(itemCategoryBinding)
            }
            else->
            {
                // Reached for view type -1, that is, a null or unknown menu type; bindView does
                // not bind this holder.
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )

                ItemCompetitionViewHolder(itemCategoryBinding)
            }

        }
    }

    /**
     * A null type maps to -1 so all unknown types share one view type.
     */
    override fun getItemViewType(position: Int): Int =
        when ((mDiffer.currentList[position] as RelatedMenuUi).type ?: -1) {
            // Each known code maps to itself, so type 5 gives view type 5 while type 7 or null
            // gives -1.
            6 -> 6
            5 -> 5
            4 -> 4
            3 -> 3
            else -> {
                -1
            }
        }
}
