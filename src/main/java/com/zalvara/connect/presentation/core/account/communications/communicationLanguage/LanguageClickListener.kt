/*
 * Handles the choice of a communication language. It shows the fragment's overlay, saves the
 * language, then asks the view model to send a profile update carrying the language code. The
 * update runs in the view model's scope, and its outcome is emitted into the view model's state
 * flow, mapped by status.
 */
package com.zalvara.connect.presentation.core.account.communications.communicationLanguage

import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.zalvara.connect.presentation.databinding.FragmentCommunicationLanguageFragmentBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.profile.UpdateType
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.makeMeVisible
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * As a (Language) -> Unit, an instance can be stored as the adapter's clickListener or passed to
 * setOnViewClick.
 */
class LanguageClickListener(private val fragment: CommunicationLanguageFragment) : (Language) -> Unit {
    override fun invoke(language: Language) {
        // When the binding is null, only the overlay step is skipped; saving and the update still
        // run.
        val binding = fragment.binding as FragmentCommunicationLanguageFragmentBinding?

        if (binding != null) {
            (binding.includedLayout.overlayLayout as FrameLayout).makeMeVisible()
        }
        // runBlocking makes the save finish before the update request is built.
        runBlocking {
            this@LanguageClickListener.fragment.saveCommunicationLanguage(language)
        }
        val viewModel = this.fragment.viewModelDelegate.value as CommunicationLanguageViewModel
        // Only the language code and the update type code are set; every other field is null.
        val updateProfileRequest = UpdateProfileRequest(null, null, language.Code ,null,null,null,null, UpdateType.COMMUNICATION_LANG.code,null)
        viewModel.updateProfileData(updateProfileRequest)
    }

    private fun CommunicationLanguageViewModel.updateProfileData(request: UpdateProfileRequest){
        // A new loader is created on every call.
        val dataLoader = DataLoader<ResponseModel?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val result = dataLoader.sendWithUIState {
                updateProfileUseCase.updateProfile(request)
            }
            // Each status maps to its matching helper; for example, Success emits
            // succes(result.data). Any other status emits nothing, so the flow keeps its previous
            // value.
            when(result.state){
                Status.Success -> _state.emit(result.succes(result.data))
                Status.Failed -> _state.emit(result.failed())
                Status.Loading -> _state.emit(result.loading())
                Status.Exception -> _state.emit(result.exception())
                else -> {}
            }
        }
    }
}
