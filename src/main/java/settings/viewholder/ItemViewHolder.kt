package settings.viewholder

import activity.BaseViewHolder
import included.IncludedLayoutBinding

/**
 * Holds only the included layout binding and adds nothing to BaseViewHolder.
 */
class ItemViewHolder(val binding: IncludedLayoutBinding) : BaseViewHolder(binding)
