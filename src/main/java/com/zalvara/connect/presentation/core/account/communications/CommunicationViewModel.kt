/*
 * Exposes two read-only state flows for a communications screen: one holds the current user,
 * loaded once on construction, and one holds the result of profile updates. Each operation runs
 * through its own DataLoader in viewModelScope. The single result each operation returns is sorted
 * by its Status into the matching succes, failed, loading or exception wrapper and then emitted.
 * Both flows start in Status.Loading, so collectors see a loading state until the first result
 * arrives.
 */
package com.zalvara.connect.presentation.core.account.communications

import androidx.lifecycle.viewModelScope
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CommunicationViewModel(
    val updateProfileUseCase: UpdateProfileUseCase,
    val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val mapper: UserMapper,
    dataStoreRepository: DataStoreRepository
) : BaseDataStoreViewModel(dataStoreRepository) {

    // Loads the current user as soon as the view model is created
    init {
        // The loader starts in State.IdleState, and sendWithUIState wraps the use case call; its
        // one returned result is handled through let.
        val userDetailLoader = DataLoader<User?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            userDetailLoader.sendWithUIState { getCurrentUserUseCase.getCurrentUser() }.let {
                when (it.state) {
                    // On success the user data is passed through the mapper before it is emitted;
                    // the other statuses hand the raw result to their wrapper without mapping.
                    Status.Success -> mutableUserState.emit(succes(it, mapper.map(it.data)))
                    Status.Failed -> mutableUserState.emit(failed(it))
                    Status.Loading -> mutableUserState.emit(loading(it))
                    Status.Exception -> mutableUserState.emit(exception(it))
                    else -> {}
                }
            }
        }
    }

    // return state of the update profile operation
    private val mutableUpdateProfileState = MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    /**
     * A read-only view for the screen; only this class can emit into it.
     */
    val updateProfileState = mutableUpdateProfileState.asStateFlow()

    // return state of the user operation
    private val mutableUserState = MutableStateFlow(UIState<Any>(Status.Loading))
    val userState = mutableUserState.asStateFlow()

    /**
     * Sends the request through UpdateProfileUseCase and publishes the outcome on
     * updateProfileState; each call creates its own loader and coroutine.
     */
    fun updateProfile(updateProfile: UpdateProfileRequest) {
        val updateProfileLoader = DataLoader<ResponseModel?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            updateProfileLoader.sendWithUIState { updateProfileUseCase.updateProfile(updateProfile) }.let {
                when (it.state) {
                    // Unlike the user flow, the response data is emitted as it is, with no
                    // mapping.
                    Status.Success -> mutableUpdateProfileState.emit(succes(it, it.data))
                    Status.Failed -> mutableUpdateProfileState.emit(failed(it))
                    Status.Loading -> mutableUpdateProfileState.emit(loading(it))
                    Status.Exception -> mutableUpdateProfileState.emit(exception(it))
                    else -> {}
                }
            }
        }
    }
}
