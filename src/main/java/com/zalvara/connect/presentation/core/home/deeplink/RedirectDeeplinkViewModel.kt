/*
 * Holds the state of a login started from a redirect deeplink, and reads the partner token from
 * that link. login runs the login use case in the view model scope and republishes its result
 * through uiState, mapping successful data to LoginUiData. omniScopeDeeplinkToken only parses a
 * URL string and touches no state.
 */
package com.zalvara.connect.presentation.core.home.deeplink

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RedirectDeeplinkViewModel(
    dataStoreRepository: DataStoreRepository,
    val loginUseCase: LoginUseCase,
    val mapper: LoginUiMapper
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Starts as Loading, so collectors see a loading state before any login result arrives.
     */
    private val mutableUiState = MutableStateFlow(UIState<LoginUiData>(Status.Loading))
    val uiState: StateFlow<UIState<LoginUiData>> = mutableUiState.asStateFlow()

    fun login(
        dataLoader: DataLoader<Login>,
        loginRequest: LoginRequest?
    ) {
        viewModelScope.launch {
            // loginRequest must be non-null when the block runs; the one UIState returned by
            // sendWithUIState is copied into mutableUiState according to its status, and any other
            // status leaves the state unchanged.
            dataLoader.sendWithUIState { loginUseCase(loginRequest!!) }.let { uiState ->
                when (uiState.state) {
                    Status.Loading -> mutableUiState.value = uiState.loading()
                    // A Success with null data is still published as a success, carrying null.
                    Status.Success -> mutableUiState.value =
                        uiState.succes(uiState.data?.let { mapper.map(it) })

                    Status.Failed -> mutableUiState.value = uiState.failed()
                    Status.Exception -> mutableUiState.value = uiState.exception()
                    else -> {}
                }
            }
        }
    }

    /**
     * The partner's token carried by the redirect link's query ("token", else "code"); null when
     * the link has neither or is not a hierarchical URI.
     */
    fun omniScopeDeeplinkToken(url: String): String? {
        val uri = Uri.parse(url)
        // Android's getQueryParameter throws on opaque URIs such as "mailto:x", so those return
        // null here first.
        if (!uri.isHierarchical) return null
        // When both parameters are present, "token" takes precedence over "code".
        return uri.getQueryParameter("token") ?: uri.getQueryParameter("code")
    }
}
