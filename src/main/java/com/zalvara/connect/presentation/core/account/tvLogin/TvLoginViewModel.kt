/*
 * Sends a TV login request through TvLoginUseCase and publishes the result as a UIState in a
 * StateFlow. loginTv launches in viewModelScope and wraps the use-case call in the caller's
 * DataLoader via sendWithUIState. It then maps the returned state onto uiStateFlow, and observers
 * read uiState, a read-only view of that same flow.
 */
package com.zalvara.connect.presentation.core.account.tvLogin

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest
import com.zalvara.connect.domain.usecases.TvLoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TvLoginViewModel(
    private val tvLoginUseCase: TvLoginUseCase) : BaseViewModel(){
    /**
     * Starts at Status.Loading, so a collector sees a loading state before any loginTv call
     * completes.
     */
    val uiStateFlow = MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    val uiState = uiStateFlow.asStateFlow()
    fun loginTv(
        loader: DataLoader<ResponseModel?>,
        request: TvLoginRequest) {
        viewModelScope.launch {
            val response = loader.sendWithUIState {
                tvLoginUseCase.loginTv(request)
            }
            when (response.state) {
                Status.Loading -> uiStateFlow.value = loading(response)
                // Only the success branch passes response.data on; the other branches build their
                // state from the response alone.
                Status.Success -> uiStateFlow.value = succes(response, response.data)
                Status.Failed -> uiStateFlow.value = failed(response)
                Status.Exception -> uiStateFlow.value = exception(response)
                else -> {}
            }
        }
    }
}
