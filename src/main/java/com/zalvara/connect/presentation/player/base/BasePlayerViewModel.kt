/*
 * A view model for a player screen that gives each remote request its own loader and exposes that
 * loader's StateFlow for the UI to observe. The request kinds are the multi-play check, content
 * data, event, CDN, mux and TV guide. Each request method passes idle, loading, error and
 * exception results through unchanged and wraps only success data in the output of the matching
 * mapper. The init block starts coroutines that copy stored preferences into plain mutable fields,
 * so until each first read completes those fields keep their defaults. Another coroutine rewrites
 * an already loaded TV guide whenever the reminders change, so its reminder flags stay current
 * without a new request.
 */
package com.zalvara.connect.presentation.player.base

import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import com.zalvara.connect.domain.mappers.CdnMapper
import com.zalvara.connect.domain.mappers.ChannelsMapper
import com.zalvara.connect.domain.mappers.ContentDataMapper
import com.zalvara.connect.domain.mappers.EventMapper
import com.zalvara.connect.domain.mappers.MultiPlayMapper
import com.zalvara.connect.domain.mappers.MuxMapper
import com.zalvara.connect.domain.mappers.TvGuideMapper
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.State.ErrorState
import com.zalvara.connect.domain.models.base.State.ExceptionState
import com.zalvara.connect.domain.models.base.State.IdleState
import com.zalvara.connect.domain.models.base.State.LoadingState
import com.zalvara.connect.domain.models.base.State.SuccessState
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.player.CdnResponse
import com.zalvara.connect.domain.request.content.ContentDataRequest
import com.zalvara.connect.domain.request.event.EventRequest
import com.zalvara.connect.domain.request.player.CdnRequest
import com.zalvara.connect.domain.request.player.MultiPlayRequest
import com.zalvara.connect.domain.request.player.MuxDataRequest
import com.zalvara.connect.domain.request.tv_guide.TvGuidesByChannelIdRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import com.zalvara.connect.domain.usecases.BroadcastUseCase
import com.zalvara.connect.domain.usecases.GetContentDataUseCase
import com.zalvara.connect.domain.usecases.GetEventUseCase
import com.zalvara.connect.domain.usecases.PlayerUseCase
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.DataLoader.JobType
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.zalvara.connect.presentation.utils.PreferenceKeys
import device.DeviceUtils

/**
 * The cache store and the data store repository are handed to BaseCacheDataViewModel, and init
 * also reads from the repository directly.
 */
class BasePlayerViewModel(
    cacheDataStore: CacheStore,
    dataStoreRepository: DataStoreRepositoryImpl,
    private val playerUseCase: PlayerUseCase,
    broadcastUseCase: BroadcastUseCase,
    private val tvGuideUseCase: TvGuideUseCase,
    private val getEventUseCase: GetEventUseCase,
    private val contentDataUseCase: GetContentDataUseCase,
    private val cdnMapper: CdnMapper,
    private val muxMapper: MuxMapper,
    channelsMapper: ChannelsMapper,
    private val tvGuideMapper: TvGuideMapper,
    private val multiPlayMapper: MultiPlayMapper,
    private val eventMapper: EventMapper,
    private val contentDataMapper: ContentDataMapper
) : BaseCacheDataViewModel(cacheDataStore, dataStoreRepository) {

    /**
     * Each request kind has a separate loader, so one request's result never replaces another's
     * state. Every loader starts in IdleState until its request method first runs.
     */
    private val multiPlayLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val multiPlayState: StateFlow<State<*>> = multiPlayLoader.stateFlow

    private val flagState = MutableStateFlow(false)

    private val initialLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val initialLoaderState: StateFlow<State<*>> = initialLoader.stateFlow

    private val tvGuideLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val tvGuideState: StateFlow<State<*>> = tvGuideLoader.stateFlow

    private val eventLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val eventState: StateFlow<State<*>> = eventLoader.stateFlow

    private val contentLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val contentState: StateFlow<State<*>> = contentLoader.stateFlow

    private val cdnLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val cdnState: StateFlow<State<*>> = cdnLoader.stateFlow

    private val muxLoader = DataLoader<Any?>(IdleState, JobType.CancelAndRestart)
    val muxState: StateFlow<State<*>> = muxLoader.stateFlow

    /**
     * This field and the ones below it are written only by the coroutines in init. Reading them
     * right after construction can still return false or null.
     */
    var networkPreferenceEnabled: Boolean = false
    var selectedChannelId: String? = null
    /** The app's language code (SELECTED_LANGUAGE), used to name audio tracks; null until read. */
    var appLanguage: String? = null
    var subscriptionFlow: SubscriptionFlowEnum? = null
    var countryCode: String? = null
    var loginUser: LoginUserUi? = null
    var user: User? = null
    var profileId: String? = null

    /** The signed-in user's id, reported to the cast receiver and to analytics; null for guests. */
    val userId: String? get() = user?.Id?.toString()
    /**
     * Both of these are plain aliases. Changing user changes viewerId and loggedUser together.
     */
    val viewerId: String? get() = userId
    val loggedUser: User? get() = user

    /** One id per player screen session, sent with the analytics of each view. */
    val userSessionId: String = java.util.UUID.randomUUID().toString()

    init {
        // Re-applies reminder flags to an already loaded TV guide whenever the reminders change
        viewModelScope.launch {
            // collectLatest cancels a rewrite that is still running when a newer reminder list
            // arrives, so only the latest list is applied.
            reminders.collectLatest {
                // A guide that is not yet in SuccessState is left alone. Once loaded,
                // requestTvGuide reads the reminders that are current at that moment.
                tvGuideLoader.stateFlow.value.let { currentState ->
                    if (currentState is SuccessState) {
                        // The loaded guide is rebuilt as copies rather than changed in place, and
                        // then emitted again through the same loader. For example, with reminder
                        // ids [5, 9], an EPG entry with reminderID 9 gets isInReminder true and
                        // one with 7 gets false.
                        tvGuideLoader.load(viewModelScope) {
                            SuccessState(
                                (currentState.data as TvGuideUi).copy(
                                    Items = (currentState.data as TvGuideUi).items?.map { tvGuideItem ->
                                        tvGuideItem.copy(
                                            EpgList = tvGuideItem.epgList?.map { epg ->
                                                epg.copy(isInReminder = it.map { it.reminderID }
                                                    .contains(epg.reminderID))
                                            }
                                        )
                                    }
                                )
                            )
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, so a later change to the stored
            // preference also updates networkPreferenceEnabled.
            dataStoreRepository.readBoolean(PreferenceKeys.IS_NETWORK_PREFERENCES_ENABLED).collectLatest {
                networkPreferenceEnabled = it
            }
        }
        viewModelScope.launch {
            dataStoreRepository.readString(PreferenceKeys.SELECTED_CHANNEL_ID).collectLatest {
                selectedChannelId = it
            }
        }
        viewModelScope.launch {
            dataStoreRepository.readString(PreferenceKeys.SELECTED_LANGUAGE).collectLatest {
                appLanguage = it
            }
        }
        viewModelScope.launch {
            readBooleanFromDataStore(PreferenceKeys.IS_USER_CONNECTED)
        }
        viewModelScope.launch {
            // This value is read once, not collected. subscriptionFlow and countryCode are
            // therefore fixed for the life of this view model.
            val initDataString = readStringFromDataStore(PreferenceKeys.INIT_USER)
            val initUserUi = gSon.fromJson<InitUi?>(
                initDataString, object : TypeToken<InitUi?>() {}.type
            )
            // When there is no stored init data or no current country, an empty string is passed
            // to getSubscriptionFlow instead of null.
            subscriptionFlow = DeviceUtils.getSubscriptionFlow(initUserUi?.CurrentCountry?.Code.orEmpty())
            // In the same case, countryCode becomes an empty string, never null.
            countryCode = initUserUi?.CurrentCountry?.Code.orEmpty()
        }
        viewModelScope.launch {
            dataStoreRepository.readString(PreferenceKeys.LOGIN_USER).collectLatest {
                // Each stored value is parsed again on every change. profileId is taken from it
                // right away, so it is null whenever loginUser is null.
                loginUser = gSon.fromJson(it, object : TypeToken<LoginUserUi?>() {}.type)
                profileId = loginUser?.profileId
            }
        }
        viewModelScope.launch {
            dataStoreRepository.readString(PreferenceKeys.USER).collectLatest {
                // This field supplies userId, viewerId and loggedUser.
                user = gSon.fromJson(it, object : TypeToken<User>() {}.type)
            }
        }
    }

    /**
     * The outcome is published on multiPlayState. On success, the data is mapped by
     * multiPlayMapper and the use case's message is kept.
     */
    fun checkMultiPlay(multiPlayRequest: MultiPlayRequest) {
        multiPlayLoader.load(viewModelScope) {
            // The when lists each State subtype and rebuilds the non-success states from the same
            // exception or message. Only SuccessState data goes through a mapper.
            when (val result = playerUseCase.checkMultiPlay(multiPlayRequest)) {
                is IdleState -> IdleState
                is LoadingState -> LoadingState
                is ExceptionState -> ExceptionState(result.exception)
                is ErrorState -> ErrorState(result.message)
                is SuccessState -> SuccessState(multiPlayMapper.map(result.data), result.message)
            }
        }
    }

    /**
     * Results go to contentState, with success data converted by contentDataMapper.
     */
    fun getContentData(contentDataRequest: ContentDataRequest) {
        contentLoader.load(viewModelScope) {
            when (val result = contentDataUseCase(contentDataRequest)) {
                is IdleState -> IdleState
                is LoadingState -> LoadingState
                is ExceptionState -> ExceptionState(result.exception)
                is ErrorState -> ErrorState(result.message)
                is SuccessState -> SuccessState(
                    contentDataMapper.map(result.data),
                    result.message
                )
            }
        }
    }

    /**
     * Results go to eventState, with success data converted by eventMapper.
     */
    fun getEventContent(eventRequest: EventRequest) {
        eventLoader.load(viewModelScope) {
            when (val result = getEventUseCase(eventRequest)) {
                is IdleState -> IdleState
                is LoadingState -> LoadingState
                is ExceptionState -> ExceptionState(result.exception)
                is ErrorState -> ErrorState(result.message)
                is SuccessState -> SuccessState(eventMapper.map(result.data), result.message)
            }
        }
    }

    /**
     * Results go to cdnState. The use case's SuccessState is checked once more against the
     * response body.
     */
    fun requestCdnData(cdnRequest: CdnRequest) {
        cdnLoader.load(viewModelScope) {
            when (val result = playerUseCase.getCdn(cdnRequest)) {
                is IdleState -> IdleState
                is LoadingState -> LoadingState
                is ExceptionState -> ExceptionState(result.exception)
                is ErrorState -> ErrorState(result.message)
                is SuccessState -> {
                    (result.data as CdnResponse).let {
                        // A successful call whose body has success set to false becomes an
                        // ErrorState built from the body's message and messageCode. Observers
                        // therefore see one failure state whether the failure came from the call
                        // or from the body.
                        if (it.success) return@let SuccessState(
                            cdnMapper.map(result.data), result.message
                        ) else return@let ErrorState(
                            Message(
                                Text = it.message, Code = it.messageCode
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Results go to muxState, with success data converted by muxMapper.
     */
    fun requestMuxData(muxDataRequest: MuxDataRequest) {
        muxLoader.load(viewModelScope) {
            when (val result = playerUseCase.getMuxData(muxDataRequest)) {
                is IdleState -> IdleState
                is LoadingState -> LoadingState
                is ExceptionState -> ExceptionState(result.exception)
                is ErrorState -> ErrorState(result.message)
                is SuccessState -> SuccessState(muxMapper.map(result.data), result.message)
            }
        }
    }

    /**
     * Results go to tvGuideState. Reminder flags are set before the first emission of the success
     * state.
     */
    fun requestTvGuide(tvGuideRequest: TvGuidesByChannelIdRequest) {
        tvGuideLoader.load(viewModelScope) {
            when (val result = tvGuideUseCase.getTvGuidesByChannelID(tvGuideRequest)) {
                is IdleState -> IdleState
                is LoadingState -> LoadingState
                is ExceptionState -> ExceptionState(result.exception)
                is ErrorState -> ErrorState(result.message)
                is SuccessState -> {
                    // This success branch assumes the use case returns data with its SuccessState.
                    val tvGuideUi = tvGuideMapper.map(result.data!!)
                    // The flags are set on the freshly mapped objects using the reminder list
                    // current at this moment. Any reminder change after this is applied by the
                    // collector in init.
                    tvGuideUi.items?.forEach { tvGuideItemUi ->
                        tvGuideItemUi.epgList?.forEach { epg ->
                            epg.isInReminder = reminders.value.map { it.reminderID }
                                .contains(epg.reminderID)
                        }
                    }
                    // The guide is emitted with its flags already set, so the UI never sees an
                    // unflagged guide from this request.
                    SuccessState(tvGuideUi, result.message)
                }
            }
        }
    }

    /**
     * Only the stored preference is written here. networkPreferenceEnabled changes when the
     * collector in init receives the new value, not at the time of this call.
     */
    fun turnOffNetworkPreference() {
        viewModelScope.launch {
            saveBooleanToDataStore(false, PreferenceKeys.IS_NETWORK_PREFERENCES_ENABLED)
        }
    }
}
