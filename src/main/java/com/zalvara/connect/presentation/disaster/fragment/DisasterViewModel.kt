/*
 * Holds the state of the disaster screen. One call fetches a disaster model through a use case and
 * maps its status into a UI state flow, another fetches a message, and two more load CDN and EPG
 * JSON from URLs into private flows. A collector started in init pairs the latest CDN and EPG
 * values and rebuilds the channel list, keeping only channels that have a programme airing now.
 * The list is built on the default dispatcher and emitted on the main one. getCDN and getEPG may
 * be called in either order, and the list only gains entries once both have arrived.
 */
package com.zalvara.connect.presentation.disaster.fragment

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.disaster.DisasterModel
import com.zalvara.connect.domain.models.disaster.data.DisasterCDNModel
import com.zalvara.connect.domain.models.disaster.data.DisasterChannelWithEpgUi
import com.zalvara.connect.domain.models.disaster.data.DisasterEPGModel
import com.zalvara.connect.domain.models.disaster.data.DisasterEPGModelItem
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.usecases.GetDisasterMessageUseCase
import com.zalvara.connect.domain.usecases.GetDisasterUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.frameworks.network.remote.getJsonFromUrl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import sorting.EpgStartTimeComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

class DisasterViewModel(
    private val disasterUseCase: GetDisasterUseCase, private val disasterMessageUseCase: GetDisasterMessageUseCase,

    dataStoreRepository: DataStoreRepositoryImpl
) :
    BaseDataStoreViewModel(dataStoreRepository) {
    /**
     * Starts as Loading, so observers see a loading state before getDisasterUrl is ever called.
     */
    private val mutableUiState: MutableStateFlow<UIState<DisasterModel>> =
        MutableStateFlow(UIState(Status.Loading))
    val uiState = mutableUiState.asStateFlow()

    /**
     * Null means either no fetch has run yet or the last fetch did not succeed.
     */
    private val mutableDisasterMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    val disasterMessage = mutableDisasterMessage.asStateFlow()
    private val mutableEpg = MutableStateFlow<DisasterEPGModel?>(null)
    private val mutableCdn = MutableStateFlow<DisasterCDNModel?>(null)
    /**
     * Starts as an empty list rather than null, and combineData only ever emits non-null lists
     * into it.
     */
    val mutableChannels = MutableStateFlow<List<DisasterChannelWithEpgUi>?>(emptyList())


    init {
        viewModelScope.launch {
            // Both flows start as null, so this emits right away and again whenever either the CDN
            // or the EPG changes. A newer pair cancels the list still being built from an older
            // one, so a stale pair (say the CDN without its EPG) can never overwrite a newer list.
            combine(mutableCdn, mutableEpg) { cdn, epg -> Pair(cdn, epg) }.collectLatest {
                combineData(it.second, it.first)
            }
        }
    }

    fun fetchDisasterMessage() {
        viewModelScope.launch {
            disasterMessageUseCase().let {
                // Any non-success result clears the message to null instead of keeping an older
                // one.
                if (it is State.SuccessState<BaseResponse<Any>>)
                    mutableDisasterMessage.emit(it.data.Message)
                else mutableDisasterMessage.emit(null)
            }
        }
    }

    fun getCDN(url: String) {
        viewModelScope.launch {
            // Each emission wakes the combine collector in init, which rebuilds the channel list
            // from this CDN and the latest EPG.
            mutableCdn.emit(getJsonFromUrl(url, DisasterCDNModel::class.java) as DisasterCDNModel?)
        }
    }

    fun getEPG(url: String) {
        viewModelScope.launch {
            mutableEpg.emit(getJsonFromUrl(url, DisasterEPGModel::class.java) as DisasterEPGModel?)
        }
    }

    fun getDisasterUrl(dataLoader: DataLoader<DisasterModel>, request: DisasterRequest) {
        viewModelScope.launch {
            dataLoader.sendWithUIState { disasterUseCase.getDisaster(request = request) }
                .let {
                    it as UIState<DisasterModel>
                    // Each known status is passed to its matching helper, and any other status
                    // leaves the current UI state unchanged.
                    when (it.state) {
                        Status.Loading -> {
                            mutableUiState.emit(loading(it))
                        }

                        Status.Exception -> {
                            mutableUiState.emit(exception(it))
                        }

                        Status.Failed -> {
                            mutableUiState.emit(failed(it))
                        }

                        Status.Success -> {
                            mutableUiState.emit(succes(it, it.data))
                        }

                        else -> {
                        }
                    }
                }
        }
    }

    private suspend fun combineData(
        epg: DisasterEPGModel?,
        cdn: DisasterCDNModel?
    ) {
        // The time is read once, so this filter and the lookup in disasterChannels judge "airing"
        // against the same instant.
        val currentTime = getCurrentTime()
        // Keep only the EPG entries that are airing right now
        val combinedList = epg?.filter {
            val startTime = it.StartTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss")
            val endTime = it.EndTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss")
            (currentTime.isAfter(startTime) && currentTime.isBefore(endTime))

        }
        // The per-channel search and the sort run off the main thread.
        val returnedList = withContext(Dispatchers.Default) {
            disasterChannels(cdn, combinedList as ArrayList<DisasterEPGModelItem>?, currentTime)
        }
        withContext(Dispatchers.Main) {
            // A null result, which happens when no CDN has loaded yet, emits nothing, so the
            // previous list stays in place.
            returnedList?.let {
                mutableChannels.emit(it)
            }
        }
    }

    /**
     * Pairs each CDN item with the first EPG item that has the same CmsContentId and is airing at
     * currentTime. CDN items with no match are dropped, and the rest are sorted with
     * EpgStartTimeComparator. With a null epg, every item is unmatched and the result is an empty
     * list.
     */
    private fun disasterChannels(
        cdn: DisasterCDNModel?,
        epg: ArrayList<DisasterEPGModelItem>?,
        currentTime: LocalDateTime
    ): List<DisasterChannelWithEpgUi>? {
        return cdn?.map { cdnItem ->
            val epgItem = epg?.find { epgItem ->
                val startTime = epgItem.StartTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss")
                val endTime = epgItem.EndTime.convertDateTo("yyyy-MM-dd'T'HH:mm:ss")
                (epgItem.CmsContentId == cdnItem.CmsContentId) && currentTime.isAfter(startTime) && currentTime.isBefore(
                    endTime
                )
            }
            DisasterChannelWithEpgUi(cdnItem, epgItem)
        }?.filter { it.epgItem != null }
            ?.sortedWith(
                EpgStartTimeComparator(4)
            )
    }
}
