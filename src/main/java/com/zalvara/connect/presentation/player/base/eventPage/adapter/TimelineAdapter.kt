/*
 * Shows Event items in a RecyclerView from an AsyncListDiffer that callers fill through
 * recyclerListDiffer, and every row comes from a new EventView. Binding copies the adapter's
 * watchable flag onto each event, sets the row divider from its neighbours and sends taps to
 * onEventClickListener.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.models.sportbilly.event.Event
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView
import app.eventview.EventViewHolder

class TimelineAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var watchable: Boolean = false
    var onEventClickListener: ((Event) -> Unit)? = null
    val recyclerListDiffer =
        AsyncListDiffer(this, TimelineAdapterDiffUtil(this))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return EventView(context, null).viewHolder
    }

    override fun getItemCount(): Int {
        return recyclerListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            val item = recyclerListDiffer.currentList[position]
            // This changes the shared Event itself, and TimelineAdapterDiffUtil compares against
            // the same adapter flag when lists are diffed.
            item.watchable = watchable

                // For [A, KickOff, B], A hides its divider because the next event is KickOff,
                // KickOff hides its own, and B hides its divider because it is last.
                if (position == recyclerListDiffer.currentList.size - 1) {
                    holder.view.setDividerVisibility(false)
                } else {
                    if ((recyclerListDiffer.currentList[position + 1]).findEventType() == Event.EventType.KickOff
                        || item.findEventType() == Event.EventType.KickOff
                    ) {
                        holder.view.setDividerVisibility(false)
                    } else {
                        holder.view.setDividerVisibility(true)
                    }
                }

            holder.view.event = item
            holder.view.setOnClickListener {
                onEventClickListener?.invoke(item)
            }
        }

    }
}
