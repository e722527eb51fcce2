/*
 * Loads the home menu for a genre, turns the response into UI rows, records purchase results, and
 * reads or saves login, init and support-link data through the inherited data store. The init
 * block calls getHome once with an empty genre, and the screen calls it after that. Each call
 * launches a coroutine that runs the use case through a DataLoader. A success is mapped with
 * HomeMapper, each category item is stamped with the response's request time, and the result is
 * emitted to homeState and homeStateFlow, while other outcomes go only to homeState.
 * setOnAirReminderData keeps program reminder flags in step with the inherited reminders flow for
 * as long as the view model lives.
 */
package com.zalvara.connect.presentation.core.home

import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.home.HomeModel
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.uiModel.home.CategoryUi
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.domain.uiModel.home.HomeModelUi
import com.zalvara.connect.domain.usecases.GetHomeMenuUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.launch

class HomeFragmentViewModel(
    private val getHomeUseCase: GetHomeMenuUseCase,
    private val homeMapper: HomeMapper,
    private val completePurchaseUseCase: CompletePurchaseUseCase,
    dataStoreRepository: DataStoreRepositoryImpl,
    cacheDataStore: CacheStore,
) : BaseCacheDataViewModel(
    cacheDataStore = cacheDataStore,
    dataStoreRepository = dataStoreRepository,
) {

    var menuGenre: String? = null
    var menuCategory: CategoryUi? = null
    var selectedGenre: String? = null
    var selectedCategory: CategoryUi? = null
    var currentGenre : String? = null
    var isHomeRequested = false
    var lastRequestTime : Long = 0
    // The launch intent's "deeplink" extra, read by the screen when its view is created.
    var deeplink: String? = null
    // Set elsewhere to ask for a reload on the next resume; cleared when that reload starts.
    var shouldRefresh = false
    var openedLiveTv = false
    
        /**
         * Selects each item whose displayName equals the given name and unselects every other
         * item, so no item stays selected when nothing matches; a null category or item list
         * changes nothing.
         */
        fun markSelectedItem(categoryUi: CategoryUi?,displayName:String?){
            categoryUi?.items?.forEach {
                it.isSelected = it.displayName == displayName
            }
        }

        /**
         * The item's displayName is upper-cased but the given name is compared as passed, so
         * callers must pass it upper-cased. Returns the first match's genre, or an empty string
         * when nothing matches, the list is null or the genre is null.
         */
        fun findGenreByDisplayName(categoryUi: CategoryUi?,displayName:String?):String{
            return categoryUi?.items?.firstOrNull {
                it.displayName.toUpperCase() == displayName
            }?.genre ?: ""
        }

    /**
     * Starts as Loading, so the screen shows loading before the first response arrives.
     */
    private val _homeState = MutableStateFlow<UIState<HomeModelUi>>(UIState(Status.Loading))
    val homeState = _homeState.asStateFlow()

    // The rows of the last successful response, for the screen's list (null before the first).
    private val _homeStateFlow = MutableStateFlow<List<HomeItemUi>?>(null)
    val homeStateFlow = _homeStateFlow.asStateFlow()

    /**
     * Holds the latest purchase outcome and starts as Loading like homeState.
     */
    private val purchaseState = MutableStateFlow<UIState<CompletePurchase>>(UIState(Status.Loading))

    init {
        // This call also sets currentGenre from null to the empty genre, so a later non-forced
        // call with an empty genre returns without a request.
        getHome(HomeMenuRequestModel(""))
    }

    /**
     * params:
     * forceRequest: Boolean - if true the request is made even when the genre did not change
     */
    fun getHome(request: HomeMenuRequestModel, forceRequest: Boolean = false) {

        // A non-forced call is skipped when its genre equals the last one requested. For example,
        // two calls with "MOVIES" send one request. A forced call neither checks nor updates
        // currentGenre.
        if (!forceRequest) {
            if (currentGenre != request.Genre) {
                currentGenre = request.Genre
            } else {
                return
            }
        }

        val job = DataLoader<HomeModel>(
            initialValue = State.IdleState,
            jobType = DataLoader.JobType.CancelAndRestart
        )

        viewModelScope.launch {
            val result = job.sendWithUIState {
                getHomeUseCase(request)
            }

            when (result.state) {
                Status.Success -> {

                    val data = result.data as HomeModel?
                    val homeUi = homeMapper.map(data)
                    val requestTime = result.requestTime

                    // Copies the response's requestTime onto every category item of every row;
                    // rows with no data and null item lists are skipped.
                    homeUi?.items?.forEach { homeItemUi ->

                        homeItemUi.data?.let { categoryUi ->

                            categoryUi.items?.forEach { categoryItemUi ->
                                categoryItemUi.requestTime = requestTime
                            }
                        }
                    }

                    // The whole model goes to homeState first, then only its rows go to
                    // homeStateFlow.
                    _homeState.emit(
                        succes(
                            result,
                            homeUi
                        )
                    )
                    _homeStateFlow.emit(homeUi?.items)
                }

                // These outcomes update only homeState, so homeStateFlow keeps the rows of the
                // last success.
                Status.Failed -> {
                    _homeState.emit(failed(result))
                }

                Status.Loading -> {
                    _homeState.emit(loading(result))
                }

                Status.Exception -> {
                    _homeState.emit(exception(result))
                }

                else -> {}
            }
        }
    }



    /**
     * Follows the same path as getHome but with no genre check, so every call sends the request;
     * the outcome lands only in purchaseState.
     */
    fun completePurchase(request: CompletePurchaseRequest) {
        val loader = DataLoader<CompletePurchase?>(
            initialValue = State.IdleState,
            jobType = DataLoader.JobType.CancelAndRestart
        )

        viewModelScope.launch {
            val job = loader.sendWithUIState {
                completePurchaseUseCase(request)
            }

            when (job.state) {

                Status.Success -> {

                    purchaseState.emit(
                        succes(
                            model = job.data,
                            uiState = job,
                        )
                    )
                }

                Status.Failed -> {
                    purchaseState.emit(failed(job))
                }

                Status.Loading -> {
                    purchaseState.emit(loading(job))
                }

                Status.Exception -> {
                    purchaseState.emit(exception(job))
                }

                else -> {}
            }
        }
    }


    /**
     * first() takes only the currently stored string rather than following later changes, and Gson
     * then parses it into LoginUserUi.
     */
    suspend fun getLoginUser(): LoginUserUi? =
        gSon.fromJson(dataStoreRepository.readString(PreferenceKeys.loginUser).first(), LoginUserUi::class.java)

    /**
     * Works like getLoginUser, but for the stored InitUi.
     */
    suspend fun getInitUi(): InitUi? =
        gSon.fromJson(dataStoreRepository.readString(PreferenceKeys.initUi).first(), InitUi::class.java)

    // The support links of the current country and language, as JSON, for the screens that link to them.
    suspend fun saveSupportLinks(json: String) = dataStoreRepository.saveString(PreferenceKeys.SUPPORT_LINKS, json)

    // Keeps the channel logo and reminder flag of every program up to date with the saved reminders
    fun setOnAirReminderData(homeItemUi: HomeItemUi) {

        // Each call starts its own collector that runs until viewModelScope is cancelled, so
        // calling this twice for a row adds a second collector; collectLatest drops an unfinished
        // pass when a newer reminder list arrives.
        viewModelScope.launch {

            reminders.collectLatest {

                homeItemUi.data?.items?.forEach { categoryItemUi ->

                    categoryItemUi.program?.forEach { programUi ->
                        programUi?.channelLogo = categoryItemUi.logo
                        // A program is flagged when any saved reminder shares its reminderID; for
                        // example, reminders with IDs 3 and 7 flag a program whose reminderID is 7
                        // and clear the flag on one with 5.
                        programUi?.isInReminder = it.any { reminder ->
                            reminder.reminderID == programUi?.reminderID
                        }
                    }
                }
            }
        }
    }

}
