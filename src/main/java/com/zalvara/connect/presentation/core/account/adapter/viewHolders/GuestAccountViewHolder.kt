/*
 * Wraps an ItemAccountBinding for an account list row in a BaseViewHolder and exposes a
 * DataStoreRepository next to it; no binding or click logic runs in this class.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.core.account.adapter.AccountItemAdapter
import com.zalvara.connect.apac.databinding.ItemAccountBinding

class GuestAccountViewHolder(
    val binding: ItemAccountBinding,
    val dataStoreRepository: DataStoreRepository,
) : BaseViewHolder(binding) {

    /**
     * Starts null and this class never assigns or reads it.
     */
    var accountItemAdapter: AccountItemAdapter? = null
}
