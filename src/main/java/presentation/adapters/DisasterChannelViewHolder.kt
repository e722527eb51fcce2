package presentation.adapters

import com.android.billingclient.api.zzch as IncludedLayoutBinding
import activity.BaseViewHolder

/**
 * Exposes the binding so bindItem can reach the item's child view.
 */
class DisasterChannelViewHolder(
    val binding: IncludedLayoutBinding
): BaseViewHolder(binding)
