package app.eventview

import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView

/**
 * The holder exposes the EventView itself, so binding code can reach it directly.
 */
class EventViewHolder(val eventView: EventView):RecyclerView.ViewHolder(eventView) {
    /** The row's view under the name the timeline adapter binds through. */
    val view: EventView get() = eventView
}
