package epg

import activity.BaseViewHolder
import callbacks.CallbackDispatcher
import app.data.sorting.MediaEventBinding

/**
 * Only stores its constructor values; the base holder receives the binding.
 */
class TitleViewHolder(
val binding: MediaEventBinding,
 private val title: String?,
 private val onItemClicked: CallbackDispatcher
) : BaseViewHolder(binding) {

}
