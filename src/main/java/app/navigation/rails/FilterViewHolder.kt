package app.navigation.rails

import activity.BaseViewHolder
import com.zalvara.connect.databinding.CardContainerBinding

/**
 * Holder for one filter item. OnClickDispatcher type 0 restyles its btvFilter label.
 */
class FilterViewHolder(val binding: CardContainerBinding) : BaseViewHolder(binding)
