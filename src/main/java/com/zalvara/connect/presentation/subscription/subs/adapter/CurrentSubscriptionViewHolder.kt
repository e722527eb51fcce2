/*
 * Keeps the subscription history item binding for adapter rows and hands it to the shared base
 * view holder.
 */
package com.zalvara.connect.presentation.subscription.subs.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSubscriptionHistoryBinding

class CurrentSubscriptionViewHolder(
    val binding: ItemSubscriptionHistoryBinding,
) : BaseViewHolder(binding)
