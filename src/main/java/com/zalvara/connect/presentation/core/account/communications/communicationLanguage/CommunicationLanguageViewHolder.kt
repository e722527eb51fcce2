package com.zalvara.connect.presentation.core.account.communications.communicationLanguage

import app.binding.ItemLanguageBinding
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class CommunicationLanguageViewHolder(
    val binding: ItemLanguageBinding,
    val dataStoreRepository: DataStoreRepository
) :
    BaseViewHolder(binding)  {

    private  suspend fun loadCommLanguage(commLanguage:Ref.ObjectRef<Any?>) {
        // Only the first emitted value is stored into the caller's ref, so later language changes
        // are not picked up.
        commLanguage.element = dataStoreRepository.readString(PreferenceKeys.BEIN_COMMUNICATION_LANG).first()
    }
}

// The stored communication language code (saved by CommunicationLanguageFragment), null until one is chosen.
suspend fun DataStoreRepository.getCommunicationLanguage(): String? =
    readString(PreferenceKeys.BEIN_COMMUNICATION_LANG).first().ifEmpty { null }
