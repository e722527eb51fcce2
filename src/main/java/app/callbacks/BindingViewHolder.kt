/*
 * View holder that exposes its CardContainerBinding as a public property.
 */
package app.callbacks

import activity.BaseViewHolder
import app.cardbinding.CardContainerBinding

class BindingViewHolder(val binding: CardContainerBinding) : BaseViewHolder(binding)
