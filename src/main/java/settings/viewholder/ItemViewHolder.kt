package settings.viewholder

import activity.BaseViewHolder
import com.zalvara.connect.apac.databinding.LayoutVerifyEmailBinding as IncludedLayoutBinding

/**
 * Holds only the included layout binding and adds nothing to BaseViewHolder.
 */
class ItemViewHolder(val binding: IncludedLayoutBinding) : BaseViewHolder(binding)
