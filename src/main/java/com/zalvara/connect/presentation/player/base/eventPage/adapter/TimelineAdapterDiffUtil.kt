/*
 * Diff callback for TimelineAdapter: two events count as the same item when their eventNumber
 * matches, and have the same content only when they are equal and the new event's watchable
 * matches the adapter's current flag.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zalvara.connect.domain.models.sportbilly.event.Event

class TimelineAdapterDiffUtil(private val adapter: TimelineAdapter) : DiffUtil.ItemCallback<Event>() {
    override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
        return oldItem == newItem && newItem.watchable == adapter.watchable
    }

    override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
        return oldItem.eventNumber == newItem.eventNumber
    }
}
