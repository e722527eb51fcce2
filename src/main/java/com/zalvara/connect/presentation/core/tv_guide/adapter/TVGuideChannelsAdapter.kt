/*
 * Binds TV guide rows, each one a channel logo with a nested list of that channel's programmes.
 * createView inflates the row layout, looks up its three required child views and throws if any is
 * absent. bindView then sets up the nested RecyclerView for each row: a vertical list on phones
 * and a single-row horizontal grid on tablets. The reminder listeners are handed to each holder
 * when it is created. Items come from mDiffer and must be TvGuideItemUi.
 */
package com.zalvara.connect.presentation.core.tv_guide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.L
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.tv_guide.adapter.viewHolders.TVGuideChannelItemViewHolder

import io.ktor.http.findChildViewById

import com.zalvara.connect.extensions.isTablet

class TVGuideChannelsAdapter(util: DiffUtil.ItemCallback<Any>) : BaseAdapter(util) {
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // createView in this class returns only this holder type, so the cast holds for holders it
        // created.
        holder as TVGuideChannelItemViewHolder
        val data = mDiffer.currentList[position] as TvGuideItemUi
        val binding = holder.binding
        // No image load starts when the channel or its logo is null.
        data.channel?.logo?.let { logo ->
            L.loadImageFromUrl(binding.argumentProducer as ImageView, logo, null)
        }
        val rvProgramList = binding.cached as RecyclerView
        rvProgramList.layoutManager = LinearLayoutManager(rvProgramList.context)
        // Rows are recycled, so both decorators are removed before one is added again; without
        // this, each rebind would stack another copy of the same spacing.
        rvProgramList.removeItemDecoration(holder.verticalDecorator)
        rvProgramList.removeItemDecoration(holder.horizontalDecorator)
        rvProgramList.addItemDecoration(holder.verticalDecorator)
        // Tablets lay the programme list out horizontally
        if (isTablet(rvProgramList.context)) {
            // Replaces the linear manager set above; one span laid out horizontally gives a single
            // row that scrolls sideways.
            rvProgramList.layoutManager =
                GridLayoutManager(rvProgramList.context, 1, RecyclerView.HORIZONTAL, false)
            rvProgramList.addItemDecoration(holder.horizontalDecorator)
        }
        val adapter = holder.adapter
        rvProgramList.adapter = adapter
        // The holder's own list is reused: it is cleared and then refilled with this row's
        // programmes, each given the channel logo, which may be null. A null epgList leaves it
        // empty.
        val dataList = holder.dataList
        dataList.clear()
        data.epgList?.map { epg ->
            epg.channelLogo = data.channel?.logo
            epg
        }?.toCollection(dataList)
        // dataList is the same instance on every bind, and submitting the list instance the differ
        // already holds is ignored, so clearing with an empty list first makes the refill take
        // effect.
        adapter.submitList(emptyList())
        adapter.submitList(dataList)
    }

    /**
     * Reassigned on every createView call, so it holds only the binding of the row created last.
     */
    lateinit var itemTvguideChannelsBinding: NavArgsLazy

    /**
     * The value present at holder creation is what that holder keeps; assigning a new listener
     * later does not reach rows that already exist.
     */
    var onReminderAddListener: ((EpgUi, String) -> Unit)? = null
    var onReminderRemoveListener: ((EpgUi, String) -> Unit)? = null
    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        itemViewTypeValue: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.item_tvguide_channels,
            parent,
            false
        )
        // missingId moves to the next ID only after the previous view is found, so the exception
        // names the first absent one. For example, if the logo is found but logoContainer is not,
        // the message names logoContainer.
        var missingId = R.id.imgChannelLogo
        val imgChannelLogo = findChildViewById(view, R.id.imgChannelLogo) as ImageView?
        if (imgChannelLogo != null) {
            missingId = R.id.logoContainer
            // The container is only checked for presence and is not passed to the holder.
            if (findChildViewById(view, R.id.logoContainer) as RelativeLayout? != null) {
                missingId = R.id.rvProgramList
                val rvProgramList = findChildViewById(view, R.id.rvProgramList) as RecyclerView?
                if (rvProgramList != null) {
                    itemTvguideChannelsBinding =
                        NavArgsLazy(view as ConstraintLayout, imgChannelLogo, rvProgramList, 29)
                    return TVGuideChannelItemViewHolder(
                        itemTvguideChannelsBinding,
                        onReminderAddListener,
                        onReminderRemoveListener
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    /**
     * Counts the differ's current list, the same list that bindView indexes into.
     */
    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }
}
