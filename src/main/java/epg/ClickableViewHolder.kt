package epg

import activity.BaseViewHolder
import app.callbacks.CallbackDispatcher
import bindings.CardContainerBinding

/**
 * Only stores its constructor values; the base holder receives the binding.
 */
class ClickableViewHolder(
private val binding: CardContainerBinding,
private val onItemClicked: CallbackDispatcher
) : BaseViewHolder(binding){

}
