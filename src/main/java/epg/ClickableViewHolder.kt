package epg

import activity.BaseViewHolder
import callbacks.CallbackDispatcher
import app.binding.ImageContentBinding

/**
 * Only stores its constructor values; the base holder receives the binding.
 */
class ClickableViewHolder(
val binding: ImageContentBinding,
private val onItemClicked: CallbackDispatcher
) : BaseViewHolder(binding){

}
