/*
 * Binds one CommunicationModel to a preference row and sends taps and switch toggles to callbacks
 * supplied by the caller. A private suspend helper can also decode the stored init JSON into
 * InitUi through the data store. The row's switch listener is detached before its state is set, so
 * only user toggles reach onChecked.
 */
package com.zalvara.connect.presentation.core.account.communications.adapter

import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.presentation.databinding.ItemCommunicationBinding
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class CommunicationViewHolder(
    val binding: ItemCommunicationBinding,
    val dataStoreRepository: DataStoreRepository
) :
    BaseViewHolder(binding)  {

    /**
     * Takes only the first value the flow emits, decodes it with Gson and hands the result back
     * through the ref's element.
     */
    private  suspend fun loadInitUi(initUiData: Ref.ObjectRef<InitUi?>) {
        val json = dataStoreRepository.readString(PreferenceKeys.BEIN_INIT).first()
        // The anonymous TypeToken subclass keeps the InitUi type for Gson's typed decode.
        val type = object : TypeToken<InitUi>() {}.type
        val data = gSon.fromJson<InitUi>(json, type)
        initUiData.element = data
    }

    /** Shows a preference row: texts, the switch state; a tap and a toggle go to the given callbacks. */
    fun bindData(
        data: CommunicationModel,
        onClick: (CommunicationModel) -> Unit,
        onChecked: (CommunicationModel, Boolean) -> Unit,
    ) {
        binding.tvHeader.text = data.name
        binding.tvBody.text = data.desc
        // Setting isChecked fires any attached listener, so clearing it first keeps a recycled row
        // from reporting the programmatic change as a toggle.
        binding.swItem.setOnCheckedChangeListener(null)
        // A null or false CommPreference both show the switch as off.
        binding.swItem.isChecked = data.CommPreference == true
        binding.cvCommunication.setOnClickListener { onClick(data) }
        binding.swItem.setOnCheckedChangeListener { _, isChecked -> onChecked(data, isChecked) }
    }
}
