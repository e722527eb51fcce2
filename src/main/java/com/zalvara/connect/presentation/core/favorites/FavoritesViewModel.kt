package com.zalvara.connect.presentation.core.favorites

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.BaseMapper
import com.zalvara.connect.domain.mappers.CatchUpsMapper
import com.zalvara.connect.domain.mappers.ChannelsMapper
import com.zalvara.connect.domain.mappers.FavMenuMapper
import com.zalvara.connect.domain.mappers.FavSelectionMapper
import com.zalvara.connect.domain.mappers.FavoritesGenreMapper
import com.zalvara.connect.domain.mappers.UserFavoritesMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavoritesSelectionUi
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreUi
import com.zalvara.connect.domain.uiModel.favorites.menu.FavMenuUi
import com.zalvara.connect.domain.uiModel.favorites.user_fav.FavoriteItemUi
import com.zalvara.connect.domain.uiModel.favorites.user_fav.UserFavoritesUi
import com.zalvara.connect.domain.usecases.EditFavoritesUseCase
import com.zalvara.connect.domain.usecases.GetFavMenuUseCase
import com.zalvara.connect.domain.usecases.GetFavoritesGenreUseCase
import com.zalvara.connect.domain.usecases.GetFavoritesSelectionUseCase
import com.zalvara.connect.domain.usecases.GetUserFavoritesUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.domain.request.catchups.CatchUpsRequest
import com.zalvara.connect.domain.usecases.BroadcastUseCase
import com.zalvara.connect.domain.usecases.ContentUseCase
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel
@Inject
constructor(
    dataStoreRepository: DataStoreRepository,
    private val broadcastUseCase: BroadcastUseCase,
    private val channelsMapper: ChannelsMapper,
    private val contentUseCase: ContentUseCase,
    private val catchUpsMapper: CatchUpsMapper,
    // The favourites screens (tab, manage, selection): their use cases and mappers.
    private val getFavoritesGenreUseCase: GetFavoritesGenreUseCase,
    private val getUserFavoritesUseCase: GetUserFavoritesUseCase,
    private val getFavoritesSelectionUseCase: GetFavoritesSelectionUseCase,
    private val editFavoritesUseCase: EditFavoritesUseCase,
    private val getFavMenuUseCase: GetFavMenuUseCase,
    private val favoritesGenreMapper: FavoritesGenreMapper,
    private val userFavoritesMapper: UserFavoritesMapper,
    private val favSelectionMapper: FavSelectionMapper,
    private val favMenuMapper: FavMenuMapper,
) :
    BaseDataStoreViewModel(dataStoreRepository) {

    // onResponse is called once per request on the main thread, where viewModelScope dispatches.
    // If the view model is cleared first, the call is cancelled and onResponse never runs.
    fun requestChannels(onResponse: (State<*>) -> Unit) {
        viewModelScope.launch {
            // Only successful data is mapped; other states are passed on without their extra fields
            val state = broadcastUseCase.getChannels()
            onResponse(
                when (state) {
                    is State.IdleState -> State.IdleState
                    is State.LoadingState -> State.LoadingState
                    is State.ExceptionState -> State.ExceptionState(state.exception)
                    is State.ErrorState -> State.ErrorState(state.message)
                    is State.SuccessState -> State.SuccessState(channelsMapper.map(state.data), state.message)
                }
            )
        }
    }
    // This mirrors requestChannels: the request goes to getCatchUps unchanged, and only a success
    // payload passes through catchUpsMapper, keeping its message.
    fun requestCatchUps(request: CatchUpsRequest, onResponse: (State<*>) -> Unit) {
        viewModelScope.launch {
            val state = contentUseCase.getCatchUps(request)
            // Error and exception states are rebuilt carrying only their message or exception.
            onResponse(
                when (state) {
                    is State.IdleState -> State.IdleState
                    is State.LoadingState -> State.LoadingState
                    is State.ExceptionState -> State.ExceptionState(state.exception)
                    is State.ErrorState -> State.ErrorState(state.message)
                    is State.SuccessState -> State.SuccessState(catchUpsMapper.map(state.data), state.message)
                }
            )
        }
    }

    // ---- Favourites tab: the user's favourites feed (personalization/favourites) ----

    private val _favoritesState = MutableStateFlow<UIState<FavMenuUi>>(UIState(Status.Loading))
    val favoritesState = _favoritesState.asStateFlow()

    // Set when the user has no favourite yet: the next successful feed decides whether the tab
    // sends them home.
    var hasNoFavourite = false

    /** How the favourites tab shows the feed: empty state, feed, or feed with the "no content" panel. */
    enum class FavoritesFragmentStatus { NO_FAV_ADDED, FAV_ADDED, FAV_BUT_NO_CONTENT }

    // Set while the login sheet opened from the tab is in progress.
    var loginPending = false

    fun fetchFavorites() {
        viewModelScope.launch { _favoritesState.emit(load(favMenuMapper) { getFavMenuUseCase() }) }
    }

    // ---- Manage favourites: genres, the user's saved favourites and saving changes ----

    private val _genresState = MutableStateFlow<UIState<FavoritesGenreUi>>(UIState(Status.Loading))
    val genresState = _genresState.asStateFlow()

    private val _userFavoritesState = MutableStateFlow<UIState<UserFavoritesUi>>(UIState(Status.Loading))
    val userFavoritesState = _userFavoritesState.asStateFlow()

    private val _responseState = MutableStateFlow<UIState<Any?>>(UIState(Status.Loading))
    val responseState = _responseState.asStateFlow()

    // The favourites as loaded (originalFavorites, kept once isInitialized is set) and as edited.
    var originalFavorites: List<FavCompetitionAndTeamUi> = emptyList()
    var currentFavorites: List<FavCompetitionAndTeamUi> = emptyList()

    /** The favourites the user edited: the list as loaded (the baseline); those left out are deleted. */
    val editedFavorites: List<FavCompetitionAndTeamUi> get() = originalFavorites

    /** The favourites to save: the current list; those not in the baseline are inserted. */
    val savedFavorites: List<FavCompetitionAndTeamUi> get() = currentFavorites
    var isInitialized = false

    fun loadGenres() {
        viewModelScope.launch { _genresState.emit(load(favoritesGenreMapper) { getFavoritesGenreUseCase() }) }
    }

    fun loadUserFavorites() {
        viewModelScope.launch { _userFavoritesState.emit(load(userFavoritesMapper) { getUserFavoritesUseCase() }) }
    }

    fun saveFavorites(request: EditFavoritesRequest) {
        viewModelScope.launch {
            _responseState.emit(load(object : BaseMapper<Any?, Any?> { override fun map(input: Any?) = input }) {
                editFavoritesUseCase(request)
            })
        }
    }

    // The genres whose name contains the query, ignoring case; a blank query keeps them all.
    fun filterGenreList(genres: List<FavoritesGenreItemUi>?, query: String?): List<FavoritesGenreItemUi> =
        genres.orEmpty().filter { query.isNullOrBlank() || it.name?.contains(query, ignoreCase = true) == true }

    // Forgets the edits and the loaded snapshot, so the next visit starts from the server's list.
    fun clearCache() {
        originalFavorites = emptyList()
        currentFavorites = emptyList()
        isInitialized = false
        selectedFavorites = emptyList()
    }

    fun getFavoritesList(): List<FavCompetitionAndTeamUi> = currentFavorites

    // One entry per competition or team (same name and genre), first occurrence kept.
    fun distinctFavorites(list: List<FavCompetitionAndTeamUi>): List<FavCompetitionAndTeamUi> = list.distinct()

    // ---- Favourites selection: competitions and teams of a genre ----

    private val _favoritesSelectionState = MutableStateFlow<UIState<FavoritesSelectionUi>>(UIState(Status.Loading))
    val favoritesSelectionState = _favoritesSelectionState.asStateFlow()

    var selectedFavorites: List<FavCompetitionAndTeamUi> = emptyList()

    /** The favourites ranked on the most-favourites screen, each with its 1-based rank. */
    var selectedFavs: List<MostFavUi> = emptyList()

    // The search over the selection: every loaded competition and team, and the current results.
    var allFavorites: List<FavCompetitionAndTeamUi?> = emptyList()
    var displayedFavorites: List<FavCompetitionAndTeamUi?> = emptyList()

    fun resetSelection() {
        selectedFavorites = emptyList()
    }

    fun getFavoritesSelection(request: FavSelectionRequest) {
        viewModelScope.launch {
            _favoritesSelectionState.emit(load(favSelectionMapper) { getFavoritesSelectionUseCase(request) })
        }
    }

    /**
     * The selection's picks join the user's favourites (name and genre not there yet); the manage
     * screen reads them from the user favourites state when it shows again.
     */
    fun confirmSelection() {
        val items = userFavoritesState.value.data?.favoriteItems.orEmpty()
        val added = selectedFavorites.filter { pick -> items.none { it.name == pick.name && it.categoryCd == pick.genre } }
            .map { FavoriteItemUi(1, it.genre, it.logo, it.name, null, if (it.isTeam == true) 1 else 0, it.code, it.id) }
        _userFavoritesState.value = UIState(Status.Success, data = UserFavoritesUi(items + added))
    }

    fun updateSelected(list: List<FavCompetitionAndTeamUi>) {
        selectedFavorites = list
    }

    /** The selection pages' picks replace the current selection. */
    fun updateSelectedFavorites(list: List<FavCompetitionAndTeamUi>) = updateSelected(list)

    /**
     * The loaded competitions ("competition"), teams ("team") or both ("all") as selectable items,
     * each marked selected when it is among selectedFavorites.
     */
    fun getFavoritesByType(type: String): List<FavCompetitionAndTeamUi> {
        if (type == "all") return getFavoritesByType("competition") + getFavoritesByType("team")
        val selection = favoritesSelectionState.value.data
        val items = if (type == "competition") {
            selection?.competitions.orEmpty().map {
                FavCompetitionAndTeamUi(it.code, it.genre, it.hasTeam, it.id, it.logo, it.name, it.poster, false)
            }
        } else {
            selection?.teams.orEmpty().map {
                FavCompetitionAndTeamUi(it.code, it.genre, null, it.id, it.logo, it.name, it.poster, true)
            }
        }
        items.forEach { it.isSelected = selectedFavorites.contains(it) }
        return items
    }

    fun getSelectionList(type: String): List<FavCompetitionAndTeamUi> = getFavoritesByType(type)

    // Runs one request and turns its result into the screen's state, mapping only a success.
    private suspend fun <I, O> load(mapper: BaseMapper<I, O>, block: suspend () -> State<I>): UIState<O> {
        val result = DataLoader<I>(State.IdleState, DataLoader.JobType.CancelAndRestart).sendWithUIState(block)
        @Suppress("UNCHECKED_CAST")
        return when (result.state) {
            Status.Success -> succes(result, mapper.map(result.data as I))
            Status.Failed -> failed(result)
            else -> exception(result)
        }
    }
}
