/*
 * Two events count as the same item when their eventNumber matches. They count as unchanged only
 * when they are equal and the new one's watchable equals the adapter's current flag.
 */
package ui.lineup

import androidx.recyclerview.widget.DiffUtil

import com.zalvara.connect.domain.models.sportbilly.event.Event

class EventDiffCallback(val adapter: EventAdapter) : DiffUtil.ItemCallback<Event>() {

    override fun areItemsTheSame(oldItem: Event, newItem: Event) =
        oldItem.eventNumber == newItem.eventNumber

    override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean =
        (oldItem) == newItem && newItem.watchable == adapter.watchable
}
