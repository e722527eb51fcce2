/*
 * Turns a list of HomeItemUi sections into home-screen rows, with one kind of row for each section
 * type. For each position, RecyclerView calls getItemViewType, then createView with that value,
 * then bindView. getItemViewType and bindView both read the row from mDiffer.currentList, and they
 * must agree on the type so that the holder casts in bindView succeed. Each holder reports clicks
 * through lambdas that forward to the nullable callback fields, which the screen sets.
 */
package com.zalvara.connect.presentation.core.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemCategoryVodViewHolder
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemCompetitionViewHolder
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemLiveNowViewHolder
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemOnAirViewHolder
import com.zalvara.connect.presentation.core.home.adapter.viewholders.ItemUpcomingLiveVewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView

/**
 * The DiffUtil is handed on to BaseAdapter, which supplies mDiffer, the list that every method
 * here reads.
 */
class HomeAdapter(util: DiffUtil) : BaseAdapter(util) {

    /**
     * Every callback is invoked with ?., so a callback that is left null makes that click do
     * nothing instead of throwing.
     */
    var liveNowClick: ((liveNowItem: CategoryUiItem) -> Unit)? = null
    var liveNowViewAllClick: ((category: HomeItemUi) -> Unit)? = null
    var latestVideosViewAllClick: ((category: HomeItemUi) -> Unit)? = null
    var latestVideosItemClick: ((category: CategoryUiItem) -> Unit)? = null
    var bannerClick: ((bannerItem: String) -> Unit)? = null
    var countDownClick: ((bannerItem: String) -> Unit)? = null
    var onAirClick: ((onAirItem: CategoryUiItem) -> Unit)? = null
    var onAirViewAllClick: ((onAirCategory: HomeItemUi) -> Unit)? = null
    /**
     * The reminder callback takes a nullable EpgUi, so the receiver must handle a null programme.
     */
    var onAirReminderClick: ((onAirReminder: EpgUi?) -> Unit)? = null
    var recentlyLiveClick: ((onAirRecent: CategoryUiItem) -> Unit)? = null
    var recentlyLiveViewAllClick: ((onAirRecentCategory: HomeItemUi) -> Unit)? = null
    var upComingLiveClick: ((upComingItem: CategoryUiItem) -> Unit)? = null
    var upComingLiveViewAllClick: ((category: HomeItemUi) -> Unit)? = null
    /**
     * The competition view-all callback receives only a Boolean from the holder, not the section.
     */
    var competitionViewAllClick: ((viewAll: Boolean) -> Unit)? = null
    var competitionItemClick: ((competition: String?) -> Unit)? = null

    /**
     * Reassigned on every inflate, so it holds only the binding of the most recently created
     * lineup row. Reading it before any lineup row is created throws, because it is lateinit.
     */
    lateinit var itemCategoryBinding: ItemLineUpBinding


    // View types are the raw HomeItemUi.type values
    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types 5 and 6 share one holder class, and types 2, 3, 4 and 7 each have their own
        // holder. All of these inflate the same ItemLineUpBinding layout.
        return when (viewType){
            5,
            6-> {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                ItemCategoryVodViewHolder(itemCategoryBinding)
            }
            7 -> {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                ItemCompetitionViewHolder(itemCategoryBinding)
            }
            4 -> {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                ItemUpcomingLiveVewHolder(itemCategoryBinding)
            }
            3 -> {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                ItemLiveNowViewHolder(itemCategoryBinding)
            }
            2 -> {
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                ItemOnAirViewHolder(itemCategoryBinding)
            }
            // Banner rows are views built in code with no attributes, and the holder comes from
            // the view's own viewHolder property rather than from a binding.
            8 -> {
                BannerPosterItemView(
                    parent.context, null
                ).viewHolder
            }
            9 ->{
                CountDownBannerItemView(
                    parent.context, null
                ).viewHolder
            }

            else -> {
                // Reached for the -1 that getItemViewType returns for unknown types, so such rows
                // still get a competition holder instead of failing.
                itemCategoryBinding = ItemLineUpBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                ItemCompetitionViewHolder(itemCategoryBinding)
            }

        }
    }



    /**
     * Known section types are returned unchanged, and every other type becomes -1. For example, a
     * section of type 11 yields -1, createView builds a competition holder for it, and bindView
     * has no branch for 11, so that holder stays unbound.
     */
    override fun getItemViewType(position: Int): Int {
        // Any item in the list that is not a HomeItemUi fails this cast with a ClassCastException.
        val category = mDiffer.currentList[position] as HomeItemUi
        return when (category.type) {
            5 -> 5
            8 -> 8
            9 -> 9
            6 -> 6
            7 -> 7
            4 -> 4
            3 -> 3
            2 -> 2

            else -> {
                -1
            }
        }
    }


    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read again here instead of from holder.itemViewType. The cast below is valid
        // only if this row's type still selects the same holder class that createView built.
        val itemCate = mDiffer.currentList[position] as HomeItemUi
        when (itemCate.type) {

            // One holder serves both types. It gets the row's type and both the recently-live and
            // the latest-videos callback pairs, in that order, so it can choose between them
            // itself.
            5 ,
            6 ->{
                (holder as ItemCategoryVodViewHolder).bindView(
                    mDiffer.currentList[position] as HomeItemUi,
                    (mDiffer.currentList[position] as HomeItemUi).type,
                    { recentlyLiveClick?.invoke(it) },
                    { recentlyLiveViewAllClick?.invoke(it) },
                    { latestVideosViewAllClick?.invoke(it) },
                    { latestVideosItemClick?.invoke(it) }
                )
            }

            // The competition item click passes a nullable String on unchanged.
            7->{
                (holder as ItemCompetitionViewHolder).bindView(
                    itemCate,
                    onItemClick = { competition->
                        competitionItemClick?.invoke(competition)
                    },
                    viewAllClick = {
                        competitionViewAllClick?.invoke(it)
                    }
                )
            }

            // For upcoming, live-now and on-air rows, the leaf click carries a single
            // CategoryUiItem, and the right-corner click carries the whole HomeItemUi section for
            // its view-all handler.
            4->{
                (holder as ItemUpcomingLiveVewHolder).bindView(
                    itemCate,
                    upComingLeafClick = {
                        upComingLiveClick?.invoke(it)
                    },
                    upComingRightCornerClick = {
                        upComingLiveViewAllClick?.invoke(it)
                    },
                )
            }

            3->{
                (holder as ItemLiveNowViewHolder).bindView(
                    itemCate,
                    liveNowLeafClick = {
                        liveNowClick?.invoke(it)
                    },
                    liveNowRightCornerClick = {
                        liveNowViewAllClick?.invoke(it)
                    }
                )
            }

            // On-air rows are the only ones with a third callback, which is for setting a
            // reminder.
            2->{
                (holder as ItemOnAirViewHolder).bindView(
                    itemCate,
                    onAirLeafClick = {
                        onAirClick?.invoke(it)
                    },
                    onAirRightCornerClick = {
                        onAirViewAllClick?.invoke(it)
                    },
                    onReminderClick = {
                        onAirReminderClick?.invoke(it)
                    }
                )
            }
            // The banner holder reports its click as a String, which is forwarded as is.
            8->{
                (holder as BannerPosterItemView.ViewHolder).bindView(itemCate){
                    bannerClick?.invoke(it)
                }
            }
            // The countdown banner mirrors the poster banner, but its click goes to
            // countDownClick.
            9->{
                (holder as CountDownBannerItemView.ViewHolder).bindView(itemCate){
                    countDownClick?.invoke(it)
                }
            }

        }

    }

}
