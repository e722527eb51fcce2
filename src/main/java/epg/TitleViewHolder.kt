/*
 * Bundles a calendar-day event binding, an optional locale tag and a click dispatcher, with no
 * logic.
 */
package epg

import activity.BaseViewHolder
import callbacks.CallbackDispatcher
import databinding.CalendarDayEventBinding

class TitleViewHolder(
val binding: CalendarDayEventBinding,
 val localeTag: String?,
 val onItemClicked: CallbackDispatcher
) : BaseViewHolder(binding) {

}
