package ui.lineup

import activity.BaseViewHolder
import app.binding.MultiLayoutBinding

/**
 * Exposes the binding so the adapter can fill the row's views.
 */
class LineUpViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding)
