/*
 * Logs the user out after account deletion and publishes the outcome as a StateFlow of
 * UIState<Logout>. logout() runs LogoutUseCase through a DataLoader inside viewModelScope, then
 * maps the returned status onto the matching UIState helper and emits it. Observers collect state,
 * while the click listener above starts the logout.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import app.datastore.mapping.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeleteAccountResultViewModel(val logoutUseCase: LogoutUseCase, dataStoreRepository: DataStoreRepository) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Starts as Loading, so collectors see a loading state before logout() has run.
     */
    internal val mutableState = MutableStateFlow(UIState<Logout>(Status.Loading))
    val state = mutableState.asStateFlow()

    fun logout() {
        val loader = DataLoader<Logout>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // The coroutine is cancelled with viewModelScope, so no state is emitted once the view
        // model is cleared.
        viewModelScope.launch {
            val result = loader.sendWithUIState { logoutUseCase.invoke() }
            // Map the logout result onto the matching UI state
            when (result.state) {
                // Only Success passes result.data along; the other branches wrap just the result.
                Status.Success -> mutableState.emit(succes(result, result.data))
                Status.Failed -> mutableState.emit(failed(result))
                Status.Loading -> mutableState.emit(loading(result))
                Status.Exception -> mutableState.emit(exception(result))
                else -> Unit
            }
        }
    }

}
