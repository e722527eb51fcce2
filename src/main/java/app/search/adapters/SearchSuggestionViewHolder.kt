package app.search.adapters

import activity.BaseViewHolder
import app.binding.LinearPairBinding

/**
 * Exposes the typed binding so the adapter can reach the label and footer.
 */
class SearchSuggestionViewHolder(val binding: LinearPairBinding) : BaseViewHolder(binding)
