/*
 * Sets up a nested list: two DividerDecoration objects, one vertical and one horizontal, both with
 * includeLast off, and a ChannelEpgAdapter built with both callbacks and given this holder's items
 * list in init.
 */
package epg

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.tvguide.ChannelEpgAdapter
import app.tvguide.ui.TvGuideEpgCallback
import app.ui.components.DividerDecoration
import app.binding.ImageContentBinding

class ChannelEpgViewHolder(
    val binding: ImageContentBinding,
    epgCallback: TvGuideEpgCallback?,
    longClickCallback: TvGuideEpgCallback?
) : BaseViewHolder(binding) {

    val items = mutableListOf<Any>()

    /**
     * Both decorations cast binding.contentView to RecyclerView, so the layout's content view must
     * be one, or construction throws ClassCastException.
     */
    val verticalLayoutManager = DividerDecoration(
        context = (binding.contentView as RecyclerView).context,
        orientation = RecyclerView.VERTICAL,
        includeLast = false
    )

    val horizontalLayoutManager = DividerDecoration(
        context = (binding.contentView as RecyclerView).context,
        orientation = RecyclerView.HORIZONTAL,
        includeLast = false
    )

    val adapter = ChannelEpgAdapter(epgCallback, longClickCallback)

    init {
        adapter.submitList(items)
    }
}
