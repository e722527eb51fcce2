/*
 * Holds one untyped object and serves several unrelated interfaces from it: a property delegate
 * over a WeakReference, search, sports and TV-login repositories, and a view binding. Each
 * interface method casts weakT to the type it needs and forwards to it. A call succeeds only when
 * the held object matches that cast; otherwise Kotlin's as throws ClassCastException. The
 * secondary constructors fix classId by argument type, and getRoot is the only method here that
 * reads it.
 */
package com.mux.android.util

import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.google.android.material.button.MaterialButton

import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.search.searchResult.SearchResultModel
import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.zalvara.connect.domain.repository.ISearchRepository
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.repository.ITvLoginRepository
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.SpoilerAskView

import java.lang.ref.WeakReference

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * weakT is mutable because setValue replaces it, while classId is fixed at construction. The
 * primary constructor accepts any classId, such as 4, which no secondary constructor passes.
 */
class Weak(
    @JvmField var weakT: Any?,
    // Selects which of the combined behaviours this instance provides
    @JvmField val classId: Int,
) :
    ISearchRepository,
    ISportBillyRepository,
    ITvLoginRepository,
    ViewBinding,
    ReadOnlyProperty<Any, Any?>
{
    /**
     * weakT must already hold a WeakReference, as setValue stores. The result is null once the
     * referent has been collected or when null was stored.
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Any? =
        (weakT as WeakReference<*>).get()

    /**
     * Every assigned value, null included, is wrapped in a new WeakReference, so the delegate
     * never keeps it strongly reachable.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        this.weakT = WeakReference(value)
    }

    /**
     * Only TV login forwards to HomeRemoteDataSource, so it needs an instance holding that type,
     * such as one built by the HomeRemoteDataSource constructor.
     */
    override suspend fun loginTv(request: TvLoginRequest): State<ResponseModel?> {
        return (weakT as HomeRemoteDataSource).loginTv(request)
    }

    /**
     * Search and every sports call below forward to LoginRemoteDataSource and return its State
     * unchanged. They need an instance holding that type, as built with classId 1 or 2.
     */
    override suspend fun getSearchResult(request: SearchResultRequest): State<SearchResultModel> {
        return (weakT as LoginRemoteDataSource).getSearchResult(request)
    }

    override suspend fun getSearchSuggestion(request: SearchSuggestionRequest): State<SearchSuggestionModel> {
        return (weakT as LoginRemoteDataSource).getSearchSuggestions(request)
    }

    override suspend fun getEvent(request: GetEventRequestModel): State<SportBillyEventModel?> {
        return (weakT as LoginRemoteDataSource).getEvents(request)
    }

    override suspend fun getMatch(request: GetMatchRequestModel): State<SportBillyGetMatchModel?> {
        return (weakT as LoginRemoteDataSource).getMatch(request)
    }

    override suspend fun getStatsHead2Head(request: GetStatsHead2HeadRequestModel): State<SportsBillyStatsModel?> {
        return (weakT as LoginRemoteDataSource).getStatsHead2Head(request)
    }

    override suspend fun getSportBillyStandingHead2Head(
        request: GetStandingHead2HeadRequestModel
    ): State<SportBillyStandingModel?> {
        return (weakT as LoginRemoteDataSource).getStandingHead2Head(request)
    }

    override suspend fun getHead2Head(request: GetHeadToHeadRequestModel): State<SportBillyHead2HeadModel?> {
        return (weakT as LoginRemoteDataSource).getHead2Head(request)
    }

    /**
     * The view is picked by classId, not by the held object's type. For example, 4 casts to
     * FrameLayout, while 5, from the view constructor, casts to SpoilerAskView.
     */
    override fun getRoot(): View {
        return when (classId) {
            4 -> weakT as FrameLayout
            else -> (weakT as SpoilerAskView)
        }
    }

    /**
     * Forwarding depends only on the held object's type, so classId 1 and 2 behave alike for
     * repository calls.
     */
    constructor(remoteDataSource: LoginRemoteDataSource) : this(remoteDataSource, 1)

    constructor(remoteDataSource: HomeRemoteDataSource) : this(remoteDataSource, 3)

    // The marker only tells this overload apart from the one above
    constructor(remoteDataSource: LoginRemoteDataSource, marker: Byte) : this(remoteDataSource, 2)

    /**
     * The button is not stored; only rootView is kept, under classId 5. A null rootView makes
     * getRoot throw on its non-null cast.
     */
    constructor(rootView: SpoilerAskView?, button: MaterialButton?) : this(rootView, 5)
}
