/*
 * Runs the account-deletion use case and publishes its outcome as a UIState<ResponseModel> stream.
 * deleteAccount sends the use case call through the given DataLoader, then re-emits the result's
 * status into mutableState, which starts at Loading. The fragment observes the read-only state
 * view of that flow.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.usecases.DeleteAccountUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeleteAccountViewModel(private val deleteAccountUseCase: DeleteAccountUseCase) :
    BaseViewModel() {
    val mutableState = MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    val state = mutableState.asStateFlow()

    /**
     * Launched in viewModelScope, so the call is cancelled when the ViewModel is cleared, not when
     * the fragment's view is destroyed. The returned Job lets a caller cancel or join it.
     */
    fun deleteAccount(dataLoader: DataLoader<ResponseModel>) = viewModelScope.launch {
        val result = dataLoader.sendWithUIState {
            deleteAccountUseCase()
        }

        // Statuses other than these four emit nothing, leaving the previous state in place.
        when (result.state) {
            Status.Success -> mutableState.emit(succes(result, result.data))
            Status.Loading -> mutableState.emit(loading(result))
            Status.Failed -> {
                mutableState.emit(failed(result))
            }

            Status.Exception -> {
                mutableState.emit(exception(result))
            }

            else -> {}
        }


    }


}
