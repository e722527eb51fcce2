/*
 * Pairs a MediaEventBinding with a DataStoreRepositoryImpl as a BaseViewHolder row, adding no
 * behaviour of its own.
 */
package app.ui.callbacks

import activity.BaseViewHolder
import app.data.sorting.MediaEventBinding
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl

class DataStoreViewHolder(
    val binding: MediaEventBinding,
    val dataStoreRepository: DataStoreRepositoryImpl
) : BaseViewHolder(binding) {
}
