/*
 * Fetches the social accounts available to the user, and links or unlinks a social network,
 * exposing each outcome as a read-only StateFlow of UIState. Each action creates its own
 * DataLoader and launches in viewModelScope. It runs its use case through sendWithUIState, then
 * maps the result's Status onto the succes, failed, loading or exception builder and writes the
 * matching private MutableStateFlow. The three flows are independent, so the calls can be made in
 * any order or repeated, and each call overwrites only its own flow's last value.
 */
package com.zalvara.connect.presentation.core.account.social

import androidx.lifecycle.viewModelScope

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.social.SocialAccountModel
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest
import com.zalvara.connect.domain.usecases.GetSocialAccountsUseCase
import com.zalvara.connect.domain.usecases.LinkSocialMediasUseCase
import com.zalvara.connect.domain.usecases.UnLinkSocialMediasUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LinkSocialAccountViewModel(
    private val getSocialAccountsUseCase: GetSocialAccountsUseCase,
    private val linkSocialMediasUseCase: LinkSocialMediasUseCase,
    private val unLinkSocialMediasUseCase: UnLinkSocialMediasUseCase,
    dataStoreRepository: DataStoreRepository,
) : BaseDataStoreViewModel(dataStoreRepository) {

    /** The social networks of the link and unlink requests, with the backend's SocialMediaType code. */
    enum class SocialMediaTypeEnum(val value: Int) { FACEBOOK(1), GOOGLE(2), APPLE(3) }

    /**
     * Starts at Loading, so a collector sees Loading until getCountryAvailableSocialAccounts has
     * delivered its first result.
     */
    private val _getSocialAccounts = MutableStateFlow(UIState<SocialAccountModel>(Status.Loading))
    val getSocialAccounts = _getSocialAccounts.asStateFlow()


    /**
     * Typed Any while the loader is typed ResponseModel, so the ResponseModel data is stored
     * upcast and collectors must cast it to read its fields.
     */
    private val _linkSocialAccount = MutableStateFlow(UIState<Any>(Status.Loading))
    val linkSocialAccount = _linkSocialAccount.asStateFlow()

    /**
     * Kept apart from the link flow, so an unlink result never replaces a link result, and the
     * reverse also holds.
     */
    private val _unLinkSocialAccount = MutableStateFlow(UIState<Any>(Status.Loading))
    val unLinkSocialAccount = _unLinkSocialAccount.asStateFlow()

    // The names LinkSocialAccount collects the three results under.
    val socialAccountsState get() = getSocialAccounts
    val linkSocialAccountState get() = linkSocialAccount
    val unlinkSocialAccountState get() = unLinkSocialAccount

    /** The network of a backend SocialMediaType code; null for a code the app does not know. */
    fun getSocialMediaTypeEnum(type: Int?): SocialMediaTypeEnum? = SocialMediaTypeEnum.entries.firstOrNull { it.value == type }

    /** Links the network a provider login returned a token for (LinkSocialAccountCallback). */
    fun linkSocialMedias(request: LinkSocialMediasRequest) = linkSocialAccount(request)

    /**
     * Reports only through linkSocialAccount; the caller gets nothing back and must collect the
     * flow to learn the outcome.
     */
    fun linkSocialAccount(linkSocialMediasRequest: LinkSocialMediasRequest) {
        // A fresh loader per call, starting IdleState, so no loader state carries over between
        // calls.
        val loader = DataLoader<ResponseModel>(State.IdleState)
        viewModelScope.launch {
            val result = loader.sendWithUIState {
                linkSocialMediasUseCase.invoke(linkSocialMediasRequest)
            }
            // Any Status other than these four leaves the flow's previous value untouched, so
            // collectors see no new emission for it.
            when (result.state) {
                // Only the success builder is given result.data as well as result.
                Status.Success -> _linkSocialAccount.value = succes(result, result.data)
                Status.Failed -> _linkSocialAccount.value = failed(result)
                Status.Loading -> _linkSocialAccount.value = loading(result)
                Status.Exception -> _linkSocialAccount.value = exception(result)
                else -> {}
            }
        }
    }

    /**
     * Takes no argument; which accounts come back is decided entirely by getSocialAccountsUseCase.
     */
    fun getCountryAvailableSocialAccounts() {
        val loader = DataLoader<SocialAccountModel>(State.IdleState)
        viewModelScope.launch {
            val result = loader.sendWithUIState {
                getSocialAccountsUseCase.invoke()
            }
            when (result.state) {
                // The SocialAccountModel data reaches collectors only on Success; the other three
                // builders receive just the result.
                Status.Success -> _getSocialAccounts.value = succes(result, result.data)
                Status.Failed -> _getSocialAccounts.value = failed(result)
                Status.Loading -> _getSocialAccounts.value = loading(result)
                Status.Exception -> _getSocialAccounts.value = exception(result)
                else -> {}
            }
        }
    }

    /**
     * Same flow as linkSocialAccount, using the unlink use case and writing _unLinkSocialAccount.
     */
    fun unlinkSocialAccount(
        unLinkSocialMediasRequest: UnLinkSocialMediasRequest
    ) {
        // A new loader here too, so overlapping unlink calls do not share loader state.
        val loader = DataLoader<ResponseModel>(State.IdleState)
        viewModelScope.launch {
            val result = loader.sendWithUIState {
                unLinkSocialMediasUseCase.invoke(unLinkSocialMediasRequest)
            }
            // When calls overlap, whichever coroutine finishes last sets the value collectors
            // keep.
            when (result.state) {
                Status.Success -> _unLinkSocialAccount.value = succes(result, result.data)
                Status.Failed -> _unLinkSocialAccount.value = failed(result)
                Status.Loading -> _unLinkSocialAccount.value = loading(result)
                Status.Exception -> _unLinkSocialAccount.value = exception(result)
                else -> {}
            }
        }
    }


}
