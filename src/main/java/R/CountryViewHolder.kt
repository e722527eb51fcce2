package R

import activity.BaseViewHolder
import app.data.sorting.MediaEventBinding

/**
 * Exposes binding so CountryAdapter.bindItem can reach the row views after casting.
 */
class CountryViewHolder(val binding: MediaEventBinding) : BaseViewHolder(binding)
