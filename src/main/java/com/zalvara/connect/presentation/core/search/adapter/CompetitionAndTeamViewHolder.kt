/*
 * Declares the search result view holder that wraps a grid social media item binding.
 */
package com.zalvara.connect.presentation.core.search.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemGridSocialMediaBinding

class CompetitionAndTeamViewHolder(val binding: ItemGridSocialMediaBinding) :
    BaseViewHolder(binding)
