/*
 * Declares the search suggestion view holder, which wraps a server item binding.
 */
package com.zalvara.connect.presentation.core.search.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemServerBinding

class SearchSuggestionViewHolder(val binding: ItemServerBinding) : BaseViewHolder(binding)
