/*
 * Wraps an ItemServerBinding as a view holder and passes it to BaseViewHolder; the
 * DataStoreRepository argument is taken but not kept as a property.
 */
package com.zalvara.connect.presentation.core.account.about.adapter

import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemServerBinding

class ServerViewHolder(
    val binding : ItemServerBinding , dataStoreRepository : DataStoreRepository
) : BaseViewHolder(binding)
