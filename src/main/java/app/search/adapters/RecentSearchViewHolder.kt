package app.search.adapters

import activity.BaseViewHolder
import app.data.sorting.MediaEventBinding

/**
 * Exposes the typed binding so the adapter can reach the row views.
 */
class RecentSearchViewHolder(val binding: MediaEventBinding) : BaseViewHolder(binding)
