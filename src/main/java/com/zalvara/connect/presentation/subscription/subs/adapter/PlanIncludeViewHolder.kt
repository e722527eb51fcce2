package com.zalvara.connect.presentation.subscription.subs.adapter

import com.android.billingclient.api.zzch
import com.zalvara.connect.presentation.base.BaseViewHolder

/**
 * Keeps the binding reachable so the adapter can bind each row.
 */
class PlanIncludeViewHolder(
    val binding: zzch,
) : BaseViewHolder(binding)
