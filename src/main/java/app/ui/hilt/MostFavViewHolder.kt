package app.ui.hilt

import activity.BaseViewHolder
import app.binding.ActivityBinding2

/**
 * The binding is exposed so bindItem can set the row views directly.
 */
class MostFavViewHolder(val binding: ActivityBinding2):BaseViewHolder(binding)
