/*
 * Holds the recent search row binding so bindItem can reach its views.
 */
package app.search.adapters

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemRecentSearchBinding

class RecentSearchViewHolder(val binding: ItemRecentSearchBinding) : BaseViewHolder(binding)
