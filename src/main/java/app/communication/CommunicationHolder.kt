/*
 * Holds an InformationMessageBinding and a data-store repository reference, and defines no binding
 * behaviour itself.
 */
package app.communication

import activity.BaseViewHolder
import messages.InformationMessageBinding
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl

class CommunicationHolder(
    val binding: InformationMessageBinding,
    private val dataStoreRepository: DataStoreRepositoryImpl
) : BaseViewHolder(binding)
