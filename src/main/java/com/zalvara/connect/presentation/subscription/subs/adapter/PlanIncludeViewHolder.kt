/*
 * Keeps the plan detail item binding for adapter rows and hands it to the shared base view holder.
 */
package com.zalvara.connect.presentation.subscription.subs.adapter

import com.zalvara.connect.presentation.databinding.ItemSubscriptionPlanDetailBinding
import com.zalvara.connect.presentation.base.BaseViewHolder

class PlanIncludeViewHolder(
    val binding: ItemSubscriptionPlanDetailBinding,
) : BaseViewHolder(binding)
