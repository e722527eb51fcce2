/*
 * Keeps the subscription history item binding for adapter rows, the same binding type that
 * CurrentSubscriptionViewHolder takes.
 */
package com.zalvara.connect.presentation.subscription.subs.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSubscriptionHistoryBinding

class SubscriptionHistoryViewHolder(
    val binding: ItemSubscriptionHistoryBinding,
) : BaseViewHolder(binding)
