/*
 * Holds a row's MergedViewBinding so that DisasterChannelAdapter.bindItem can reach the channel
 * child view.
 */
package presentation.adapters

import app.binding.MergedViewBinding
import activity.BaseViewHolder

class DisasterChannelViewHolder(
    val binding: MergedViewBinding
): BaseViewHolder(binding)
