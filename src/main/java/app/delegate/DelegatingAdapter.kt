/*
 * Adapts one untyped delegate object to many unrelated interfaces. Each overridden method casts
 * delegate to the one type it needs and forwards the call, so an instance works only for the
 * methods that match the object it was built with; any other method throws on its cast. Repository
 * methods pass requests to a remote data source and cast the returned State. The DASH index
 * methods describe one segment spanning the whole period. Cast callbacks update a
 * ChromecastManager and notify its listeners. Helpers treat delegate as a cache map, an ID3
 * scratch buffer or message text. No method here reassigns delegate.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.delegate

import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.viewbinding.ViewBinding
import app.cast.ChromecastManager
import app.cast.ChromecastManager.ChromecastSessionState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.exoplayer2.source.dash.DashSegmentIndex
import com.zalvara.connect.data.datasource.broadcast.BroadcastRemoteDataSource
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.data.datasource.loginargs.LoginArgsRemoteSource
import com.zalvara.connect.data.datasource.logout.LogoutRemoteSource
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.data.datasource.search.SearchRemoteDataSource
import com.zalvara.connect.data.datasource.social.SocialRemoteDataSource
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.data.datasource.tvLogin.TvLoginRemoteDataSource
import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.broadcast.ChannelsResponse
import com.zalvara.connect.domain.models.catchups.CatchUpsResponse
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.models.content.ContentData
import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.zalvara.connect.domain.models.favorites.menu.FavMenu
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.models.loginargs.LoginArgs
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.models.player.CdnResponse
import com.zalvara.connect.domain.models.player.MultiPlayResponse
import com.zalvara.connect.domain.models.player.MuxDataItems
import com.zalvara.connect.domain.models.search.searchResult.SearchResultModel
import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.models.social.SocialAccountModel
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.repository.IBroadcastRepository
import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.repository.IFavoritesRepository
import com.zalvara.connect.domain.repository.ILoginArgsRepository
import com.zalvara.connect.domain.repository.ILogoutRepository
import com.zalvara.connect.domain.repository.IPlayerRepository
import com.zalvara.connect.domain.repository.ISearchRepository
import com.zalvara.connect.domain.repository.ISocialRepository
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.repository.ITvLoginRepository
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.domain.request.content.CompetitionRequest
import com.zalvara.connect.domain.request.content.ContentDataRequest
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.request.content.TeamsRequestModel
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CancelOrderRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest
import com.google.android.exoplayer2.metadata.Metadata
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import kotlinx.serialization.json.internal.DescriptorSchemaCache.Key as JsonKey
import com.google.android.exoplayer2.source.dash.manifest.RangedUri
import com.google.android.exoplayer2.util.ParsableByteArray
import java.io.EOFException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Every interface is served from the same delegate field, so one instance can only fulfil the
 * interfaces whose casts match that object's runtime type.
 */
class DelegatingAdapter : IBroadcastRepository, IContentRepository, IFavoritesRepository, ILoginArgsRepository, ILogoutRepository, IPlayerRepository, ISearchRepository, ISocialRepository, ISubscriptionRepository, ITvLoginRepository, DashSegmentIndex, SessionManagerListener<CastSession>, ViewBinding {

    /**
     * Holds the object every method casts and forwards to; it is null only when the no-argument
     * constructor was used, and then every cast below throws.
     */
    var delegate: Any? = null

    /**
     * Only delegate is stored; the second argument is accepted and dropped, so it affects nothing
     * later.
     */
    constructor(delegate: Any?, other: Any?) {
        this.delegate = delegate
    }

    /**
     * The Boolean flag is ignored; value becomes the delegate exactly as in the single-argument
     * constructor.
     */
    constructor(value: Any?, fake: Boolean) {
        this.delegate = value
    }

    /**
     * Goes through the Any constructor so the search data source becomes the delegate used by
     * getSearchResult and getSearchSuggestion.
     */
    constructor(remoteDataSource: SearchRemoteDataSource) : this(remoteDataSource as Any)

    /**
     * Likewise stores the social data source for getSocialAccounts, linkSocialMedias and
     * unLinkSocialMedias.
     */
    constructor(remoteDataSource: SocialRemoteDataSource) : this(remoteDataSource as Any)

    /**
     * Picks the delegate by value: 23 gives a ConcurrentHashMap for getCachedValue, 24 gives a
     * 10-byte ParsableByteArray for readId3Metadata, and any other number, for example 0 or 25,
     * gives an empty SparseArray.
     */
    constructor(seedSize: Int) {
        if (seedSize == 23) {
            delegate = ConcurrentHashMap<Any, Any>(16)
            return
        }
        if (seedSize == 24) {
            // Ten bytes is exactly the ID3 header that readId3Metadata peeks into this buffer on
            // each loop pass.
            delegate = ParsableByteArray(10)
            return
        }
        delegate = SparseArray<Any>()
    }

    /**
     * Accepts any object, which is how data sources, views, RangedUri instances and
     * ChromecastManager instances become the delegate.
     */
    constructor(conflicting: Any) {
        this.delegate = conflicting
    }

    /**
     * Leaves delegate null, so only methods that never read it, such as the fixed-value
     * segment-index methods, are usable.
     */
    constructor()

    /**
     * Together with getSegmentCount, getFirstSegmentNum and getSegmentNum, this reports a single
     * segment numbered 0 regardless of timeUs.
     */
    override fun getAvailableSegmentCount(timeUs: Long, periodDurationUs: Long): Long {
        return 1L
    }

    /**
     * The lone segment lasts the whole period, so for a 30000000 µs period it returns 30000000.
     */
    override fun getDurationUs(timeUs: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun getFirstAvailableSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    override fun getNextSegmentAvailableTimeUs(timeUs: Long, periodDurationUs: Long): Long {
        // Long.MIN_VALUE + 1, the value ExoPlayer's C.TIME_UNSET holds, returned for every timeUs.
        return -9223372036854775807L
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    /**
     * Every timeUs, including one past the period end, maps to segment 0 because there is only
     * one.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun getSegmentUrl(num: Long): RangedUri {
        // num is ignored because there is only one segment; the delegate must be a RangedUri.
        return this.delegate as RangedUri
    }

    /**
     * Segment 0 starts at time 0, matching getFirstSegmentNum and the full-period duration from
     * getDurationUs.
     */
    override fun getTimeUs(segmentNum: Long): Long {
        return 0L
    }

    /**
     * The delegate goes through StringBuilder.append, so its toString text is quoted, or "null"
     * when unset; a delegate of "abc" gives attempted to overwrite the existing value 'abc'.
     */
    fun overwriteMessage(): String? {
        val sb = StringBuilder()
        sb.append("attempted to overwrite the existing value '")
        return sb.append(delegate).append('\'').toString()
    }

    /**
     * Returns true for every instance, independent of the delegate.
     */
    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * Each repository method follows this pattern: cast delegate to the data source, pass the
     * request through unchanged, and cast the State result; the State cast is unchecked because of
     * erasure, so a wrong payload type surfaces only where the value is read.
     */
    override suspend fun addToBasket(request: AddToBasketRequest): State<AddBasket?> {
        return (this.delegate as SubscriptionRemoteDataSource).addToBasket(request) as State<AddBasket?>
    }

    override suspend fun cancelOrder(request: CancelOrderRequest): State<ResponseModeTypeTwo?> {
        return (this.delegate as SubscriptionRemoteDataSource).cancelOrder(request) as State<ResponseModeTypeTwo?>
    }

    /**
     * checkMultiPlay, getCdn and getMuxData all require a PlayRemoteDataSource delegate.
     */
    override suspend fun checkMultiPlay(request: IRequest): State<MultiPlayResponse> {
        return (this.delegate as PlayRemoteDataSource).checkMultiPlay(request) as State<MultiPlayResponse>
    }

    override suspend fun completePurchase(request: CompletePurchaseRequest): State<CompletePurchase?> {
        return (this.delegate as SubscriptionRemoteDataSource).completePurchase(request) as State<CompletePurchase?>
    }

    override suspend fun editFavorites(request: EditFavoritesRequest): State<ResponseModel> {
        // The data source method is spelled editFavourites, while the interface method uses
        // editFavorites.
        return (this.delegate as FavoritesRemoteDataSource).editFavourites(request) as State<ResponseModel>
    }

    fun getCachedValue(descriptor: SerialDescriptor, key: JsonKey<*>): Any? {
        // Two-level lookup: the descriptor selects an inner map, then key selects the value; the
        // map comes from the seedSize 23 constructor.
        val map = (this.delegate as ConcurrentHashMap<SerialDescriptor, Map<JsonKey<*>, Any>>)[descriptor]
        // Returns null both when the descriptor has no inner map and when the inner map lacks the
        // key, so callers cannot tell the two apart.
        return map?.get(key)
    }

    override suspend fun getCatchUps(request: IRequest): State<CatchUpsResponse> {
        // The content data source also serves getCompetition, getCompetitions, getContentData,
        // getTeam and getTeams.
        return (this.delegate as ContentRemoteDataSource).getCatchUps(request) as State<CatchUpsResponse>
    }

    override suspend fun getCdn(request: IRequest): State<CdnResponse> {
        return (this.delegate as PlayRemoteDataSource).getCdn(request) as State<CdnResponse>
    }

    override suspend fun getChannels(): State<ChannelsResponse> {
        return (this.delegate as BroadcastRemoteDataSource).getChannels() as State<ChannelsResponse>
    }

    override suspend fun getCompetition(request: CompetitionRequest): State<CompetitionModel> {
        return (this.delegate as ContentRemoteDataSource).getCompetition(request) as State<CompetitionModel>
    }

    override suspend fun getCompetitions(): State<CompetitionsModel> {
        return (this.delegate as ContentRemoteDataSource).getCompetitions() as State<CompetitionsModel>
    }

    override suspend fun getContentData(request: ContentDataRequest): State<ContentData> {
        return (this.delegate as ContentRemoteDataSource).getContentData(request) as State<ContentData>
    }

    override suspend fun getFavoritesMenu(): State<FavMenu> {
        return (this.delegate as FavoritesRemoteDataSource).getFavoritesMenu() as State<FavMenu>
    }

    override suspend fun getFavoritesSelection(request: FavSelectionRequest): State<FavoritesSelection> {
        return (this.delegate as FavoritesRemoteDataSource).getFavoritesSelection(request) as State<FavoritesSelection>
    }

    override suspend fun getGenres(): State<FavoritesGenre> {
        return (this.delegate as FavoritesRemoteDataSource).getGenres() as State<FavoritesGenre>
    }

    override suspend fun getLoginArgs(): State<LoginArgs> {
        return (this.delegate as LoginArgsRemoteSource).getLoginArgs() as State<LoginArgs>
    }

    override suspend fun getMuxData(request: IRequest): State<MuxDataItems> {
        return (this.delegate as PlayRemoteDataSource).getMuxData(request) as State<MuxDataItems>
    }

    override suspend fun getOffers(request: GetOfferRequest): State<Products?> {
        return (this.delegate as SubscriptionRemoteDataSource).getOffers(request) as State<Products?>
    }

    override fun getRoot(): View {
        // Used as a ViewBinding, the delegate itself must be the root View; no inflation happens
        // here.
        return this.delegate as View
    }

    override suspend fun getSearchResult(request: SearchResultRequest): State<SearchResultModel> {
        return (this.delegate as SearchRemoteDataSource).getSearchResult(request) as State<SearchResultModel>
    }

    override suspend fun getSearchSuggestion(request: SearchSuggestionRequest): State<SearchSuggestionModel> {
        // Forwards to getSearchSuggestions, whose name is plural unlike this interface method.
        return (this.delegate as SearchRemoteDataSource).getSearchSuggestions(request) as State<SearchSuggestionModel>
    }

    override suspend fun getSocialAccounts(): State<SocialAccountModel> {
        return (this.delegate as SocialRemoteDataSource).getSocialAccounts() as State<SocialAccountModel>
    }

    override suspend fun getSubscriptions(): State<Subscription?> {
        return (this.delegate as SubscriptionRemoteDataSource).getSubscriptions() as State<Subscription?>
    }

    override suspend fun getTeam(model: TeamRequestModel): State<TeamModel> {
        return (this.delegate as ContentRemoteDataSource).getTeam(model) as State<TeamModel>
    }

    override suspend fun getTeams(model: TeamsRequestModel): State<TeamsModel> {
        return (this.delegate as ContentRemoteDataSource).getTeams(model) as State<TeamsModel>
    }

    override suspend fun getUserFavourites(): State<UserFavorites> {
        return (this.delegate as FavoritesRemoteDataSource).getUserFavorites() as State<UserFavorites>
    }

    /** Peeks all leading ID3 tags, decodes the first one and leaves the peek position after them. */
    @Throws(IOException::class)
    fun readId3Metadata(input: ExtractorInput, id3FramePredicate: FramePredicate?): Metadata? {
        // Requires the delegate to be a ParsableByteArray of at least 10 bytes, as the seedSize 24
        // constructor creates.
        val scratch = this.delegate as ParsableByteArray
        var metadata: Metadata? = null
        // Sums header plus frame bytes of every tag seen, so the final peek position can skip them
        // all.
        var totalMetadataSize: Int = 0
        while (true) {
            try {
                // With allowEndOfInput false, fewer than 10 remaining bytes throw EOFException,
                // which ends the scan as if no further tag followed.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            // The buffer is reread from offset 0 each pass because peekFully overwrote its first
            // 10 bytes.
            scratch.setPosition(0)
            // 4801587 is 0x494433, the "ID3" marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte of the 10-byte ID3v2 header, leaving
            // the 4-byte size.
            scratch.skipBytes(3)
            // Each synchsafe size byte contributes 7 bits, so size bytes 00 00 02 01 give 2 × 128
            // + 1 = 257.
            val framesSize: Int = scratch.readSynchSafeInt()
            val tagSize: Int
            // The size field excludes the header, so 257 frame bytes make a 267-byte tag.
            tagSize = 10 + framesSize
            // Only the first tag is decoded; later tags are counted and skipped, so the result
            // never merges several tags.
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                // The header was already peeked into scratch, so it is copied rather than peeked
                // again, and the frames are peeked in right after it at offset 10.
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, framesSize, false)
                metadata = Id3Decoder(id3FramePredicate).decode(id3Data, tagSize)
            } else {
                // Skips the frames of later tags without reading them into memory.
                input.advancePeekPosition(framesSize, false)
            }
            totalMetadataSize += tagSize
        }
        // Peeking moved the peek position but never the read position; resetting and advancing by
        // the total leaves the peek just past all tags, e.g. 267 + 110 = 377 bytes for two tags,
        // or unchanged when none were found.
        input.resetPeekPosition()
        input.advancePeekPosition(totalMetadataSize, false)
        // Null when the input does not begin with an ID3 marker.
        return metadata
    }

    override suspend fun redeemVoucherCode(request: VoucherCodeRequest): State<RedeemVoucher?> {
        return (this.delegate as SubscriptionRemoteDataSource).getVoucherRedeem(request) as State<RedeemVoucher?>
    }

    override suspend fun unLinkSocialMedias(request: UnLinkSocialMediasRequest): State<ResponseModel> {
        return (this.delegate as SocialRemoteDataSource).unLinkSocialMedias(request) as State<ResponseModel>
    }

    override suspend fun validateVoucherCode(request: VoucherCodeRequest): State<Voucher?> {
        return (this.delegate as SubscriptionRemoteDataSource).getVoucherValidate(request) as State<Voucher?>
    }

    override suspend fun linkSocialMedias(request: LinkSocialMediasRequest): State<ResponseModel> {
        return (this.delegate as SocialRemoteDataSource).linkSocialMedias(request) as State<ResponseModel>
    }

    override suspend fun loginTv(request: TvLoginRequest): State<ResponseModel?> {
        return (this.delegate as TvLoginRemoteDataSource).loginTv(request) as State<ResponseModel?>
    }

    override suspend fun logout(): State<Logout> {
        return (this.delegate as LogoutRemoteSource).logout() as State<Logout>
    }

    // Cast session events, for the ChromecastManager passed in (CastRouteCallback registers this
    // adapter when a cast route is selected).

    /** Tells the manager's state listeners where the cast session is. */
    private fun castStateChanged(state: ChromecastSessionState) {
        val chromecastManager = this.delegate as ChromecastManager
        // toList copies each listener list first, so a listener that adds or removes listeners
        // during the callback does not disturb the iteration; metadata listeners hear first, then
        // media, then session listeners.
        chromecastManager.metadataListeners.toList().forEach { it.invoke(state) }
        chromecastManager.mediaListeners.toList().forEach { it.invoke(state) }
        chromecastManager.sessionListeners.toList().forEach { it.invoke(state) }
    }

    override fun onSessionEnded(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionEnded")
        val chromecastManager = this.delegate as ChromecastManager
        // The volume observer stops before the pending load is cleared and the state is set to
        // false.
        chromecastManager.stopVolumeObserver()
        // The pending load is dropped before listeners are told the session ended.
        chromecastManager.pendingLoad = false
        chromecastManager.setState(false)
        castStateChanged(ChromecastSessionState.DISCONNECTED)
    }

    override fun onSessionEnding(p0: CastSession) {
        Log.d("Chromecast", "onSessionEnding")
        val chromecastManager = this.delegate as ChromecastManager
        // Copies the last known cast position into the local video data before listeners hear
        // ENDING; the safe calls make this a no-op when playerView or its videoData is null.
        chromecastManager.playerView?.videoData?.initialPosition = chromecastManager.lastPosition
        castStateChanged(ChromecastSessionState.ENDING)
    }

    override fun onSessionResumeFailed(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionResumeFailed")
        (this.delegate as ChromecastManager).stopVolumeObserver()
        castStateChanged(ChromecastSessionState.DISCONNECTED)
    }

    override fun onSessionResumed(p0: CastSession, p1: Boolean) {
        Log.d("Chromecast", "onSessionResumed")
        val chromecastManager = this.delegate as ChromecastManager
        // The observerRegistered flag keeps the same observer from being registered twice when
        // sessions start or resume repeatedly.
        if (!chromecastManager.observerRegistered) {
            val resolver = chromecastManager.context.contentResolver
            val uri = Settings.System.CONTENT_URI
            val observer = chromecastManager.volumeContentObserver
            // With notifyForDescendants true the observer hears changes to any entry under the
            // system settings URI, not only the exact one.
            resolver.registerContentObserver(uri, true, observer)
            chromecastManager.observerRegistered = true
        }
        // A resumed session keeps what the receiver plays; only the listeners are registered again.
        chromecastManager.loadMedia(false)
        // Volume is synced after media loading is set up and before the state flag turns true, the
        // same order onSessionStarted uses.
        chromecastManager.syncVolumeState()
        chromecastManager.setState(true)
    }

    override fun onSessionResuming(p0: CastSession, p1: String) {
        Log.d("Chromecast", "onSessionResuming")
        // Resuming and starting both report FOUND; connection is signalled only by setState(true)
        // in the resumed or started callback.
        castStateChanged(ChromecastSessionState.FOUND)
    }

    override fun onSessionStartFailed(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionStartFailed")
        (this.delegate as ChromecastManager).stopVolumeObserver()
        castStateChanged(ChromecastSessionState.DISCONNECTED)
    }

    override fun onSessionStarted(p0: CastSession, p1: String) {
        Log.d("Chromecast", "onSessionStarted")
        val chromecastManager = this.delegate as ChromecastManager
        // Same one-time registration of the volume observer as in onSessionResumed.
        if (!chromecastManager.observerRegistered) {
            val resolver = chromecastManager.context.contentResolver
            val uri = Settings.System.CONTENT_URI
            val observer = chromecastManager.volumeContentObserver
            resolver.registerContentObserver(uri, true, observer)
            chromecastManager.observerRegistered = true
        }
        // The video playing here moves to the receiver.
        chromecastManager.loadMedia(true)
        chromecastManager.syncVolumeState()
        chromecastManager.setState(true)
    }

    override fun onSessionStarting(p0: CastSession) {
        Log.d("Chromecast", "onSessionStarting")
        castStateChanged(ChromecastSessionState.FOUND)
    }

    override fun onSessionSuspended(p0: CastSession, p1: Int) {
        // A suspension only logs; no state change reaches the manager or its listeners, so they
        // keep the last state reported.
        Log.d("Chromecast", "onSessionSuspended")
    }
}
