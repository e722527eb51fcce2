/*
 * Shows Event items in EventView rows, with the list held by an AsyncListDiffer that diffs through
 * EventDiffCallback. That callback reads this adapter's watchable flag. Each bind copies the flag
 * onto the event, sets the row divider, shows the event and attaches a click listener built from
 * the event.
 */
package ui.lineup

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import app.eventview.EventViewHolder
import app.subscription.ClickActionListener
import app.ui.callbacks.CallbackDispatcher

import com.zalvara.connect.domain.models.sportbilly.event.Event
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView

class EventAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clickListener: CallbackDispatcher? = null
    /**
     * Each bound event receives this value. Changing it does not rebind any row by itself, but
     * later diffs treat an item as changed when its watchable differs from this flag.
     */
    var watchable = false
        set(value) {
            field = value
        }
    val differ: AsyncListDiffer<Event> = AsyncListDiffer(this, EventDiffCallback(this))
    override fun getItemCount(): Int = getCurrentEvents().size

    fun getCurrentEvents(): List<Event> = differ.currentList

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            val event = getCurrentEvents()[position]
            event.watchable = watchable
            // The last row never shows a divider. Any other row hides it when either this event or
            // the next one is a kick-off.
            if (position == getCurrentEvents().size - 1) holder.eventView.setDividerVisibility(false)
            else {
                if (getCurrentEvents()[position + 1].findEventType() == Event.EventType.KickOff || event.findEventType() == Event.EventType.KickOff) holder.eventView.setDividerVisibility(
                    false
                )
                else holder.eventView.setDividerVisibility(true)
            }
            holder.eventView.event = event

            holder.eventView.setOnClickListener(
                ClickActionListener(
                    20,
                    this,
                    event
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val horizontalEventView = EventView(parent.context, null)
        return horizontalEventView.viewHolder
    }
}
