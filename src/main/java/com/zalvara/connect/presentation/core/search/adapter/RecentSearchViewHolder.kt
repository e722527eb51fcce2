package com.zalvara.connect.presentation.core.search.adapter

import androidx.emoji2.text.MetadataRepo

import com.zalvara.connect.presentation.base.BaseViewHolder

/**
 * Keeps the binding public; the same object goes to BaseViewHolder.
 */
class RecentSearchViewHolder(val binding: MetadataRepo) :
    BaseViewHolder(binding)
