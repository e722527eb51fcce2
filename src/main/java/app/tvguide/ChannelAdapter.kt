/*
 * Shows one row per TV guide channel, each with the channel logo and a nested list of that
 * channel's programme entries. createItemViewHolder inflates the row layout, checks that its
 * required children exist and wraps them in a ChannelEpgViewHolder along with the two decoration
 * callbacks. bindItem then loads the logo, gives the nested list a vertical layout, or a one-row
 * horizontal one on tablets, and hands it the channel's entries with the logo copied onto each.
 * listDecoration and gridDecoration are read only when a holder is created, so later changes reach
 * new rows only.
 */
package app.tvguide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import activity.BaseListAdapter
import app.binding.ImageContentBinding
import app.tvguide.ui.TvGuideEpgCallback
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.extensions.loadImageFromUrl
import device.DeviceUtils
import epg.ChannelEpgViewHolder

class ChannelAdapter(
    callback: DiffUtil.ItemCallback<TvGuideItemUi>,
) : BaseListAdapter<TvGuideItemUi>(callback) {

    lateinit var itemTvguideChannelsBinding: ImageContentBinding
    var listDecoration: TvGuideEpgCallback? = null
    var gridDecoration: TvGuideEpgCallback? = null

    override fun getItemCount() = currentList.size

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558645, parent, false)
        // Tracks the id of the child that is looked up, for the error message
        var missingId = 2131362674
        val channelLogoView = ViewBindings.findChildViewById<ImageView>(view, 2131362674)
        if (channelLogoView != null) {
            missingId = 2131362811
            // This child only has to exist; it is not kept or passed on.
            if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362811) != null) {
                missingId = 2131363126
                val epgRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363126)
                if (epgRecyclerView != null) {
                    // The field is overwritten on every creation, so it refers to the most
                    // recently created row only.
                    itemTvguideChannelsBinding =
                        ImageContentBinding(view as ConstraintLayout, channelLogoView, epgRecyclerView, 12)
                    return ChannelEpgViewHolder(
                        itemTvguideChannelsBinding,
                        listDecoration,
                        gridDecoration
                    )
                }
            }
        }
        // Reached when any lookup fails; missingId then holds the id of that first missing child,
        // and the children after it are not looked up.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val channelEpgViewHolder = holder as ChannelEpgViewHolder
        val listItem = currentList[position] as TvGuideItemUi
        channelEpgViewHolder.binding.apply {
            listItem.channel?.logo?.let {
                (imageView as ImageView).loadImageFromUrl(it)
            }
            val recyclerView = contentView as RecyclerView
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            // Both decorations are removed before one is added, so a recycled row that was bound
            // before does not collect duplicate decorations.
            recyclerView.removeItemDecoration(channelEpgViewHolder.verticalLayoutManager)
            recyclerView.removeItemDecoration(channelEpgViewHolder.horizontalLayoutManager)
            recyclerView.addItemDecoration(channelEpgViewHolder.verticalLayoutManager)
            // On tablets the vertical manager set above is replaced by a one-row horizontal grid,
            // and the horizontal decoration is added beside the vertical one.
            if (DeviceUtils.isTablet(recyclerView.context)) {
                recyclerView.layoutManager = GridLayoutManager(
                    recyclerView.context,
                    1,
                    GridLayoutManager.HORIZONTAL,
                    false
                )
                recyclerView.addItemDecoration(channelEpgViewHolder.horizontalLayoutManager)
            }
            recyclerView.adapter = channelEpgViewHolder.adapter
            channelEpgViewHolder.items.clear()
            // apply changes each entry in place, so the channel's own EpgUi objects get the logo,
            // and map returns those same objects; a null epgList leaves items empty.
            listItem.epgList?.map {
                it.apply {
                    channelLogo = listItem.channel?.logo
                }
            }?.let { channelEpgViewHolder.items.addAll(it) }
            // items is one list object reused on every bind, so an empty list is submitted in
            // between and the second call does not pass the same instance as the previous bind's
            // last call.
            channelEpgViewHolder.adapter.submitList(emptyList())
            channelEpgViewHolder.adapter.submitList(channelEpgViewHolder.items)
        }
    }
}
