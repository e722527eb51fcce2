/*
 * Holds a state flow, starting at Loading, for the result of a profile update, alongside the
 * update use case. The code that runs the update and emits into this flow is the updateProfileData
 * extension in LanguageClickListener.
 */
package com.zalvara.connect.presentation.core.account.communications.communicationLanguage

import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CommunicationLanguageViewModel(val updateProfileUseCase: UpdateProfileUseCase, dataStoreRepository: DataStoreRepository) :
    BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Left public so that extension can emit into it. Observers should collect stateFlow, which is
     * a read-only view of the same value.
     */
    val _state = MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    val stateFlow = _state.asStateFlow()


}
