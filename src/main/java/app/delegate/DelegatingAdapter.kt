@file:Suppress("UNCHECKED_CAST")

package app.delegate

import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.cast.ChromecastManager
import app.data.sorting.AdsCallback
import app.data.sorting.SegmentIndexSource
import range.EventNotifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.network.FileExtension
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
import com.zalvara.connect.extensions.ExtensionHelpers
import com.zalvara.connect.luigiPlayer.player.chromecast.`ChromecastManager$ChromecastSessionState` as ChromecastSessionState
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.SpoilerAskView
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.common.reedsolomon.ReedSolomonException
import composition.LottieCompositionParser
import composition.LottieResult
import serial.descriptor.SerialDescriptor
import ecc.GaloisField
import ecc.GfPolynomial
import extractor.ExtractorInput
import frames.FragmentComponentHolder
import id3.Id3Decoder
import json.JsonKey
import logging.Logger
import manifest.SegmentUrl
import messages.DurationParser
import renderer.AdPlaybackLogMessage
import renderer.CompletedExceptionally
import upstream.LoadErrorAction
import upstream.LoadErrorActions
import upstream.Loadable
import upstream.LoaderCallback
import util.AdInfoLogMessage
import util.Assertions
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ConcurrentModificationException
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

/**
 * Every member casts the single delegate to the type it needs, so only the members matching the
 * object passed to the constructor work; calling any other member fails with a cast exception.
 */
class DelegatingAdapter : IBroadcastRepository, IContentRepository, IFavoritesRepository, ILoginArgsRepository, ILogoutRepository, IPlayerRepository, ISearchRepository, ISocialRepository, ISubscriptionRepository, ITvLoginRepository, SegmentIndexSource, SessionManagerListener<CastSession>, DurationParser, ViewBinding, LoaderCallback, OnApplyWindowInsetsListener {

    var delegate: Any? = null

    constructor(delegate: Any?, other: Any?) {
        this.delegate = delegate
    }

    constructor(value: Any?, fake: Boolean) {
        this.delegate = value
    }

    constructor(remoteDataSource: SearchRemoteDataSource) : this(remoteDataSource as Any)

    constructor(remoteDataSource: SocialRemoteDataSource) : this(remoteDataSource as Any)

    /**
     * 23 creates the map used by getCachedValue, 24 creates the 10-byte scratch buffer used by
     * readId3Metadata, and any other value creates an empty SparseArray.
     */
    constructor(seedSize: Int) {
        if (seedSize == 23) {
            delegate = ConcurrentHashMap<Any, Any>(16)
            return
        }
        if (seedSize == 24) {
            delegate = AdInfoLogMessage(10)
            return
        }
        delegate = SparseArray<Any>()
    }

    constructor(conflicting: Any) {
        this.delegate = conflicting
    }

    constructor()

    /**
     * Reed-Solomon decoding over the wrapped Galois field: computes the syndromes, runs the
     * Euclidean algorithm and corrects [received] in place.
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(eccBytes: Int, received: IntArray) {
        // An empty word cannot be decoded, so it is rejected before any evaluation.
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        var rx = received
        // Leading zero coefficients are stripped before evaluating the syndromes
        if (received.size > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < received.size && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == received.size) {
                rx = intArrayOf(0)
            } else {
                rx = IntArray(received.size - firstNonZero)
                System.arraycopy(received, firstNonZero, rx, 0, rx.size)
            }
        }
        val synds = IntArray(eccBytes)
        var noErrors = true
        val gf = this.delegate as GaloisField
        // generatorBase + eccBytes - 1 must fall within expTable.
        for (i in 0 until eccBytes) {
            val eval = gf.generatorBase + i
            val exp = gf.expTable[eval]
            // When exp is 0 the polynomial is evaluated at zero, which is just its constant term
            // (the last coefficient); when it is 1 the value is the xor of all coefficients;
            // otherwise Horner's rule is used with rx[0] as the highest-degree coefficient.
            val synd = if (exp == 0) {
                rx[rx.size - 1]
            } else if (exp == 1) {
                var sum = 0
                for (coefficient in rx) {
                    sum = sum xor coefficient
                }
                sum
            } else {
                var sum = rx[0]
                for (j in 1 until rx.size) {
                    sum = gf.multiply(exp, sum) xor rx[j]
                }
                sum
            }
            // Syndromes are stored last-to-first, so the syndrome for generatorBase lands in the
            // last slot and becomes the constant term of the syndrome polynomial.
            synds[eccBytes - 1 - i] = synd
            if (synd != 0) {
                noErrors = false
            }
        }
        // When every syndrome is zero the word is already valid and received is left untouched.
        if (!noErrors) {
            var rLast = GfPolynomial(gf, synds)
            // The Euclidean algorithm starts from x^eccBytes and the syndrome polynomial, with the
            // higher-degree one kept in rLast.
            var r = gf.buildMonomial(eccBytes, 1)
            if (r.degree() >= rLast.degree()) {
                val swap = r
                r = rLast
                rLast = swap
            }
            val zero = gf.zero
            var t = gf.one
            var tLast = zero
            // The Euclidean algorithm stops once the remainder's degree drops below eccBytes / 2;
            // with 10 ECC values it stops below degree 5, so at most 5 errors can be located.
            while (r.degree() >= eccBytes / 2) {
                if (r.isZero()) {
                    throw ReedSolomonException("r_{i-1} was zero")
                }
                val dltInverse = gf.inverse(r.getCoefficient(r.degree()))
                var q = zero
                // Polynomial long division of rLast by r; q collects the quotient terms and rLast
                // is left holding the remainder.
                while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                    val degreeDiff = rLast.degree() - r.degree()
                    val scale = gf.multiply(rLast.getCoefficient(rLast.degree()), dltInverse)
                    q = q.addOrSubtract(gf.buildMonomial(degreeDiff, scale))
                    rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
                }
                val newT = q.multiply(t).addOrSubtract(tLast)
                // A remainder whose degree is not below the divisor's means the division did not
                // progress, and looping again would not terminate.
                if (rLast.degree() >= r.degree()) {
                    throw IllegalStateException("Division algorithm failed to reduce polynomial?")
                }
                val swap = rLast
                rLast = r
                r = swap
                tLast = t
                t = newT
            }
            val sigmaTildeAtZero = t.getCoefficient(0)
            // sigma(0) must be nonzero so both polynomials can be scaled to make the error
            // locator's constant term 1.
            if (sigmaTildeAtZero == 0) {
                throw ReedSolomonException("sigmaTilde(0) was zero")
            }
            val inverse = gf.inverse(sigmaTildeAtZero)
            val sigmaRes = arrayOf(t.multiplyScalar(inverse), r.multiplyScalar(inverse))
            val sigma = sigmaRes[0]
            val omega = sigmaRes[1]
            val degree = sigma.degree()
            val eras: IntArray
            // With a single error the locator is read directly from the degree-1 coefficient
            // instead of searching for roots.
            if (degree == 1) {
                eras = intArrayOf(sigma.getCoefficient(1))
            } else {
                eras = IntArray(degree)
                var numErrors = 0
                var j = 1
                // Every nonzero field element is tried as a root of sigma; each root's inverse is
                // an error locator.
                while (j < gf.size && numErrors < degree) {
                    if (sigma.evaluateAt(j) == 0) {
                        eras[numErrors] = gf.inverse(j)
                        numErrors++
                    }
                    j++
                }
                // Fewer roots than the locator's degree means there are more errors than this code
                // can correct.
                if (numErrors != degree) {
                    throw ReedSolomonException("Error locator degree does not match number of roots")
                }
            }
            val denom = eras.size
            val eras2 = IntArray(denom)
            for (i in 0 until denom) {
                val x2 = gf.inverse(eras[i])
                var denomx = 1
                for (j in 0 until denom) {
                    if (i != j) {
                        val termx = gf.multiply(eras[j], x2)
                        // In GF(2^m) addition and subtraction are both xor, so this branch
                        // expression equals 1 xor termx, the factor (1 - X_j * X_i^-1) of the
                        // Forney denominator.
                        denomx = gf.multiply(denomx, if ((termx and 1) == 0) termx or 1 else termx and 1.inv())
                    }
                }
                eras2[i] = gf.multiply(omega.evaluateAt(x2), gf.inverse(denomx))
                // With a nonzero generator base, the Forney error value needs one more factor of
                // X_i^-1.
                if (gf.generatorBase != 0) {
                    eras2[i] = gf.multiply(eras2[i], x2)
                }
            }
            for (i in eras.indices) {
                // Positions are counted from the end of the original received array, so the
                // leading zeros stripped earlier do not shift them.
                val last = received.size - 1
                val locator = eras[i]
                // The log table has no entry for zero, so a zero locator cannot be mapped to a
                // position.
                if (locator == 0) {
                    throw IllegalArgumentException()
                }
                // The log of the locator is the error's distance from the last coefficient: with 8
                // received values and a locator of alpha^3, the error is at index 7 - 3 = 4.
                val position = last - gf.logTable[locator]
                // A log larger than the last index points before the start of the array, which
                // cannot be a real error position.
                if (position < 0) {
                    throw ReedSolomonException("Bad error location")
                }
                // Errors are corrected in place by xoring each error value into the received
                // array.
                received[position] = received[position] xor eras2[i]
            }
        }
    }

    /**
     * This index describes exactly one segment, number 0, starting at time 0 and spanning the
     * whole period.
     */
    override fun getAvailableSegmentCount(timeUs: Long, periodDurationUs: Long): Long {
        return 1L
    }

    @Throws(IOException::class)
    fun parseLottieStream(stringUrl: String, stream: InputStream, contentType: String?, stringCacheKey: String?): LottieResult<LottieComposition>? {
        // A missing content type is treated as JSON.
        val isZip = (contentType ?: "application/json").contains("application/zip")
        // The delegate must be a RepositoryDelegate whenever a cache key is given, because that is
        // the only case that writes a cache file.
        val variable = this.delegate as RepositoryDelegate
        val fileExtension: FileExtension
        val result: LottieResult<LottieComposition>
        // The query string is dropped before the extension check, so "a.lottie?x=1" is still
        // parsed as a zip.
        if (isZip || stringUrl.split("\\?".toRegex()).toTypedArray()[0].endsWith(".lottie")) {
            Logger.debug()
            fileExtension = FileExtension.ZIP
            // Without a cache key the stream is parsed directly and nothing is written to disk.
            if (stringCacheKey == null) {
                result = LottieCompositionParser.fromZipStream(ZipInputStream(stream), null)
            } else {
                // The stream is first written to a temporary cache file and then parsed from that
                // file.
                val file: File = variable.writeCacheFile(stringUrl, stream, fileExtension)
                val fis = FileInputStream(file)
                result = LottieCompositionParser.fromZipStream(ZipInputStream(fis), stringUrl)
            }
        } else {
            Logger.debug()
            fileExtension = FileExtension.JSON
            if (stringCacheKey == null) {
                result = LottieCompositionParser.fromJsonStream(stream, null)
            } else {
                val resultFile: File = variable.writeCacheFile(stringUrl, stream, fileExtension)
                val fis = FileInputStream(File(resultFile.absolutePath))
                result = LottieCompositionParser.fromJsonStream(fis, stringUrl)
            }
        }
        // The temporary file is renamed to its final name only after a successful parse; a failed
        // parse leaves the ".temp" name in place.
        if (stringCacheKey != null) {
            if (result.value != null) {
                val extension: String = RepositoryDelegate.cacheFileName(stringUrl, fileExtension, true)
                val file = File(variable.getCacheDir(), extension)
                val renamedPath = file.absolutePath.replace(".temp", "")
                val newFile = File(renamedPath)
                val renamed: Boolean = file.renameTo(newFile)
                newFile.toString()
                Logger.debug()
                // A failed rename is only logged, and the parsed result is returned anyway.
                if (!renamed) {
                    Logger.warning("Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + ".")
                }
            }
        }
        return result
    }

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
        return -9223372036854775807L
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun getSegmentUrl(num: Long): SegmentUrl? {
        // num is ignored because there is only one segment; the delegate must be a SegmentUrl.
        return this.delegate as SegmentUrl
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0L
    }

    override fun overwriteMessage(): String? {
        val sb = StringBuilder()
        sb.append("attempted to overwrite the existing value '")
        return ExtensionHelpers.appendObjectAndChar(sb, delegate, '\'')
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override suspend fun addToBasket(request: AddToBasketRequest): State<AddBasket?> {
        return (this.delegate as SubscriptionRemoteDataSource).addToBasket(request) as State<AddBasket?>
    }

    override suspend fun cancelOrder(request: CancelOrderRequest): State<ResponseModeTypeTwo?> {
        return (this.delegate as SubscriptionRemoteDataSource).cancelOrder(request) as State<ResponseModeTypeTwo?>
    }

    override suspend fun checkMultiPlay(request: IRequest): State<MultiPlayResponse> {
        return (this.delegate as PlayRemoteDataSource).checkMultiPlay(request) as State<MultiPlayResponse>
    }

    override suspend fun completePurchase(request: CompletePurchaseRequest): State<CompletePurchase?> {
        return (this.delegate as SubscriptionRemoteDataSource).completePurchase(request) as State<CompletePurchase?>
    }

    override suspend fun editFavorites(request: EditFavoritesRequest): State<ResponseModel> {
        return (this.delegate as FavoritesRemoteDataSource).editFavourites(request) as State<ResponseModel>
    }

    fun getCachedValue(descriptor: SerialDescriptor, key: JsonKey): Any? {
        // Returns null when either the descriptor or the key has no entry; the delegate must be
        // the ConcurrentHashMap built with seedSize 23.
        val map = (this.delegate as ConcurrentHashMap<SerialDescriptor, Map<JsonKey, Any>>)[descriptor]
        return map?.get(key)
    }

    override suspend fun getCatchUps(request: IRequest): State<CatchUpsResponse> {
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
        return this.delegate as SpoilerAskView
    }

    override suspend fun getSearchResult(request: SearchResultRequest): State<SearchResultModel> {
        return (this.delegate as SearchRemoteDataSource).getSearchResult(request) as State<SearchResultModel>
    }

    override suspend fun getSearchSuggestion(request: SearchSuggestionRequest): State<SearchSuggestionModel> {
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

    fun onAudioSinkError(ex: Exception?) {
        Assertions.warn("MediaCodecAudioRenderer", "Audio sink error", ex)
        val variable = this.delegate as AdPlaybackLogMessage
        val eventDispatcher: EventNotifier = variable.eventDispatcher
        val handler = eventDispatcher.handler
        // The error event is dropped when the dispatcher has no handler.
        if (handler != null) {
            handler.post(CompletedExceptionally(eventDispatcher, ex, 4))
        }
    }

    /** Peeks all leading ID3 tags, decodes the first one and leaves the peek position after them. */
    @Throws(IOException::class)
    fun readId3Metadata(input: ExtractorInput, id3FramePredicate: FragmentComponentHolder?): Metadata? {
        // The scratch buffer must hold at least the 10-byte ID3 header.
        val scratch = this.delegate as AdInfoLogMessage
        var metadata: Metadata? = null
        var totalMetadataSize: Int = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is 0x494433, the "ID3" marker
            if (scratch.readId3Marker() != 4801587) {
                break
            }
            // Skips the 2 version bytes and 1 flags byte of the ID3v2 header; the size that
            // follows is synchsafe, with 7 bits per byte.
            scratch.skipBytes(3)
            val framesSize: Int = scratch.readSynchSafeInt()
            val tagSize: Int
            // The header is included in the tag size: a frames size of 1000 gives a tag size of
            // 1010.
            tagSize = 10 + framesSize
            // Only the first tag is decoded; any later tags are skipped over.
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, framesSize, false)
                metadata = Id3Decoder(id3FramePredicate).decode(tagSize, id3Data)
            } else {
                input.advancePeekPosition(framesSize, false)
            }
            totalMetadataSize += tagSize
        }
        // The peek position is rewound and then moved past every tag, so the next peek starts
        // right after the metadata.
        input.peekPosition = 0
        input.advancePeekPosition(totalMetadataSize, false)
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

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val headerScrollingView = this.delegate as AppBarLayout
        var updatedInsets: WindowInsetsCompat? = insets
        // A view that does not fit system windows stores null insets; the insets passed in are
        // still returned unchanged.
        if (!ViewCompat.getFitsSystemWindows(headerScrollingView)) {
            updatedInsets = null
        }
        // Layout and drawing state are updated only when the stored insets actually change.
        if (!ObjectsCompat.equals(headerScrollingView.lastInsets, updatedInsets)) {
            headerScrollingView.lastInsets = updatedInsets
            // Drawing stays enabled only when there is a status bar foreground and a positive top
            // inset to paint it into.
            headerScrollingView.setWillNotDraw(!(headerScrollingView.statusBarForeground != null && headerScrollingView.getTopInset() > 0))
            headerScrollingView.requestLayout()
        }
        return insets
    }

    override fun onLoadCanceled(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    override fun onLoadCompleted(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val callback = this.delegate as AdsCallback
        // The flag is read under timeLock; if time is still not initialised after the load, the
        // load is handled as a failure and the manifest is refreshed.
        if (!synchronized(Assertions.timeLock) { Assertions.timeInitialized }) {
            val error = IOException(ConcurrentModificationException())
            val source = callback.source
            Assertions.warn("DashMediaSource", "Failed to resolve time offset.", error)
            source.refreshManifest(true)
        } else {
            callback.onComplete()
        }
    }

    override fun onLoadError(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException?, errorCount: Int): LoadErrorAction? {
        val source = (this.delegate as AdsCallback).source
        Assertions.warn("DashMediaSource", "Failed to resolve time offset.", error)
        source.refreshManifest(true)
        // The manifest is refreshed and the load is never retried.
        return LoadErrorActions.DONT_RETRY
    }

    override fun onSessionEnded(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionEnded")
        val chromecastManager = this.delegate as ChromecastManager
        chromecastManager.stopSession()
        // The pending state is cleared before listeners are told the session ended.
        chromecastManager.pendingState = null
        val listeners = chromecastManager.stateListeners.iterator()
        while (listeners.hasNext()) {
            listeners.next().invoke(ChromecastSessionState.ENDED)
        }
    }

    override fun onSessionEnding(p0: CastSession) {
        Log.d("Chromecast", "onSessionEnding")
        val chromecastManager = this.delegate as ChromecastManager
        val playerView = chromecastManager.currentPlayerView()
        if (playerView != null) {
            val videoData = playerView.getVideoData()
            if (videoData != null) {
                // The cast position is copied back to the local player before the session finishes
                // ending.
                videoData.resumePosition = chromecastManager.resumePosition
            }
        }
    }

    override fun onSessionResumeFailed(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionResumeFailed")
        val chromecastManager = this.delegate as ChromecastManager
        chromecastManager.stopSession()
        val listeners = chromecastManager.stateListeners.iterator()
        while (listeners.hasNext()) {
            listeners.next().invoke(ChromecastSessionState.ENDED)
        }
    }

    override fun onSessionResumed(p0: CastSession, p1: Boolean) {
        Log.d("Chromecast", "onSessionResumed")
        val chromecastManager = this.delegate as ChromecastManager
        // The flag stops the observer from being registered a second time when both start and
        // resume callbacks occur.
        if (!chromecastManager.observerRegistered) {
            val resolver = chromecastManager.context.contentResolver
            val uri = Settings.System.CONTENT_URI
            val observer = chromecastManager.observer
            resolver.registerContentObserver(uri, true, observer)
            chromecastManager.observerRegistered = true
        }

        chromecastManager.refresh()
    }

    override fun onSessionResuming(p0: CastSession, p1: String) {
        Log.d("Chromecast", "onSessionResuming")
        val listeners = (this.delegate as ChromecastManager).stateListeners.iterator()
        while (listeners.hasNext()) {
            listeners.next().invoke(ChromecastSessionState.CONNECTING)
        }
    }

    override fun onSessionStartFailed(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionStartFailed")
        val chromecastManager = this.delegate as ChromecastManager
        chromecastManager.stopSession()
        val listeners = chromecastManager.stateListeners.iterator()
        while (listeners.hasNext()) {
            listeners.next().invoke(ChromecastSessionState.ENDED)
        }
    }

    override fun onSessionStarted(p0: CastSession, p1: String) {
        Log.d("Chromecast", "onSessionStarted")
        val chromecastManager = this.delegate as ChromecastManager
        chromecastManager.pendingState = null
        if (!chromecastManager.observerRegistered) {
            val resolver = chromecastManager.context.contentResolver
            val uri = Settings.System.CONTENT_URI
            val observer = chromecastManager.observer
            resolver.registerContentObserver(uri, true, observer)
            chromecastManager.observerRegistered = true
        }

        chromecastManager.refresh()
        chromecastManager.updateCastState(false)
    }

    override fun onSessionStarting(p0: CastSession) {
        Log.d("Chromecast", "onSessionStarting")
        val listeners = (this.delegate as ChromecastManager).stateListeners.iterator()
        while (listeners.hasNext()) {
            listeners.next().invoke(ChromecastSessionState.CONNECTING)
        }
    }

    override fun onSessionSuspended(p0: CastSession, p1: Int) {
        Log.d("Chromecast", "onSessionSuspended")
    }
}
