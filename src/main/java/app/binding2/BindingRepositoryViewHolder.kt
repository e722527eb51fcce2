/*
 * Wraps a MediaEventBinding, passed to BaseViewHolder as its root, together with a
 * DataStoreRepositoryImpl for the same holder.
 */
package app.binding2

import activity.BaseViewHolder
import app.data.sorting.MediaEventBinding
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl

class BindingRepositoryViewHolder (val binding: MediaEventBinding, val dataStoreRepository: DataStoreRepositoryImpl) : BaseViewHolder(root = binding)
