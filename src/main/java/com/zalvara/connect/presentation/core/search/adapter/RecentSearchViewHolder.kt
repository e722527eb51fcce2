/*
 * Declares a search view holder that accepts any view binding type.
 */
package com.zalvara.connect.presentation.core.search.adapter

import androidx.viewbinding.ViewBinding

import com.zalvara.connect.presentation.base.BaseViewHolder

class RecentSearchViewHolder(val binding: ViewBinding) :
    BaseViewHolder(binding)
