/*
 * Holds the suggestion row binding so bindItem can reach its views.
 */
package app.search.adapters

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSearchSuggestionBinding

class SearchSuggestionViewHolder(val binding: ItemSearchSuggestionBinding) : BaseViewHolder(binding)
