/*
 * Adapts four repository interfaces to whichever remote data source is stored in one shared field.
 * Each override reads remoteDataSource at call time, casts it to the source type that has the
 * matching method and returns that method's result, sometimes recast to the interface's State
 * type. That field is the only state, so it must be assigned before the first call, and each later
 * assignment redirects every following call. The file-wide suppression covers the casts to a State
 * with a given type argument, which the runtime cannot check because generic arguments are erased.
 */
@file:Suppress("UNCHECKED_CAST")

package repository

import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.account.Account
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.catchups.CatchUpsResponse
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.models.content.ContentData
import com.zalvara.connect.domain.models.disaster.DisasterModel
import com.zalvara.connect.domain.models.event.EventModel
import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.zalvara.connect.domain.models.favorites.menu.FavMenu
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.home.HomeModel
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.models.password.ForgotPassword
import com.zalvara.connect.domain.models.profile.UpdatePhoneOTPModel
import com.zalvara.connect.domain.models.rails.RailsModel
import com.zalvara.connect.domain.models.signup.CheckCredential
import com.zalvara.connect.domain.models.signup.Verified
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.domain.request.content.CompetitionRequest
import com.zalvara.connect.domain.request.content.ContentDataRequest
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.request.content.TeamsRequestModel
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.request.event.EventRequest
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.domain.request.password.ResetPasswordRequest
import com.zalvara.connect.domain.request.password.VerifyOtpForResetPasswordRequest
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.domain.request.signup.CheckEmailVerifiedRequest
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import com.zalvara.connect.domain.request.signup.ResendEmailRequest
import com.zalvara.connect.domain.request.signup.SignUpRequest
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CancelOrderRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.data.datasource.content.ContentRemoteDataSource
import com.zalvara.connect.data.datasource.favorites.FavoritesRemoteDataSource
import com.zalvara.connect.data.datasource.logout.LogoutRemoteSource
import com.zalvara.connect.data.datasource.subscription.SubscriptionRemoteDataSource
import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.repository.IFavoritesRepository
import com.zalvara.connect.domain.repository.ILogoutRepository
import com.zalvara.connect.domain.repository.ISubscriptionRepository


/**
 * The repository whose data source is set after construction (logout, content, favourites or
 * subscription). Members cast remoteDataSource to the type that serves them, so it must be set,
 * and only the set source's members work.
 */
class DataSourceRepository : ILogoutRepository, IContentRepository, IFavoritesRepository,
    ISubscriptionRepository {

    /**
     * Read afresh by every member, so nothing is cached between calls. With a
     * FavoritesRemoteDataSource stored, getGenres reaches it, but getCompetitions throws
     * ClassCastException at its cast. With null stored, every member throws NullPointerException,
     * because null cannot be cast to a non-null type.
     */
    var remoteDataSource: Any? = null

    /**
     * The outer cast checks only that the result is a State, not its payload. A payload of another
     * type would fail only later, where a caller reads it as Logout.
     */
    override suspend fun logout(): State<Logout> =
        (remoteDataSource as LogoutRemoteSource).logout() as State<Logout>

    /**
     * The content members return the source's result without a recast, since it compiles as the
     * interface's type.
     */
    override suspend fun getContentData(request: ContentDataRequest): State<ContentData> =
        (remoteDataSource as ContentRemoteDataSource).getContentData(request)

    /**
     * The request goes on as the general IRequest the interface takes, with no narrowing here.
     */
    override suspend fun getCatchUps(request: IRequest): State<CatchUpsResponse> =
        (remoteDataSource as ContentRemoteDataSource).getCatchUps(request)

    /**
     * Takes no request; like the other content members, it needs a ContentRemoteDataSource stored
     * before it runs.
     */
    override suspend fun getCompetitions(): State<CompetitionsModel> =
        (remoteDataSource as ContentRemoteDataSource).getCompetitions()

    override suspend fun getTeams(request: TeamsRequestModel): State<TeamsModel> =
        (remoteDataSource as ContentRemoteDataSource).getTeams(request)

    override suspend fun getCompetition(request: CompetitionRequest): State<CompetitionModel> =
        (remoteDataSource as ContentRemoteDataSource).getCompetition(request)

    override suspend fun getTeam(request: TeamRequestModel): State<TeamModel> =
        (remoteDataSource as ContentRemoteDataSource).getTeam(request)

    /**
     * The favourites members need a FavoritesRemoteDataSource. A source stored for content, logout
     * or subscription makes them throw at the cast.
     */
    override suspend fun getGenres(): State<FavoritesGenre> =
        (remoteDataSource as FavoritesRemoteDataSource).getGenres()

    override suspend fun getFavoritesSelection(request: FavSelectionRequest): State<FavoritesSelection> =
        (remoteDataSource as FavoritesRemoteDataSource).getFavoritesSelection(request)

    override suspend fun getFavoritesMenu(): State<FavMenu> =
        (remoteDataSource as FavoritesRemoteDataSource).getFavoritesMenu()

    /**
     * The interface and the source spell the name differently: getUserFavourites here forwards to
     * the source's getUserFavorites.
     */
    override suspend fun getUserFavourites(): State<UserFavorites> =
        (remoteDataSource as FavoritesRemoteDataSource).getUserFavorites()

    /**
     * The spelling swaps the other way here: editFavorites forwards to the source's
     * editFavourites, passing the request through unchanged.
     */
    override suspend fun editFavorites(request: EditFavoritesRequest): State<ResponseModel> =
        (remoteDataSource as FavoritesRemoteDataSource).editFavourites(request)

    /**
     * Every subscription member recasts to a State of a nullable model. The cast is unchecked, so
     * whatever payload the source produced passes through, and callers must allow for null.
     */
    override suspend fun getOffers(request: GetOfferRequest): State<Products?> =
        (remoteDataSource as SubscriptionRemoteDataSource).getOffers(request) as State<Products?>

    /**
     * The request object is handed over as is; only the result is recast.
     */
    override suspend fun addToBasket(addToBasketRequest: AddToBasketRequest): State<AddBasket?> =
        (remoteDataSource as SubscriptionRemoteDataSource).addToBasket(addToBasketRequest) as State<AddBasket?>

    /**
     * validateVoucherCode and redeemVoucherCode take the same VoucherCodeRequest type but reach
     * two different source calls, getVoucherValidate and getVoucherRedeem. The choice of member
     * alone decides which one runs.
     */
    override suspend fun validateVoucherCode(voucherCodeRequest: VoucherCodeRequest): State<Voucher?> =
        (remoteDataSource as SubscriptionRemoteDataSource).getVoucherValidate(voucherCodeRequest) as State<Voucher?>

    override suspend fun redeemVoucherCode(voucherRedeemRequest: VoucherCodeRequest): State<RedeemVoucher?> =
        (remoteDataSource as SubscriptionRemoteDataSource).getVoucherRedeem(voucherRedeemRequest) as State<RedeemVoucher?>

    /**
     * Same pattern as the other subscription members: forward the request, then recast the State
     * without checking its payload.
     */
    override suspend fun completePurchase(completePurchaseRequest: CompletePurchaseRequest): State<CompletePurchase?> =
        (remoteDataSource as SubscriptionRemoteDataSource).completePurchase(completePurchaseRequest) as State<CompletePurchase?>

    /**
     * The result is recast to ResponseModeTypeTwo, a different model from the ResponseModel that
     * editFavorites returns.
     */
    override suspend fun cancelOrder(cancelOrderRequest: CancelOrderRequest): State<ResponseModeTypeTwo?> =
        (remoteDataSource as SubscriptionRemoteDataSource).cancelOrder(cancelOrderRequest) as State<ResponseModeTypeTwo?>

    /**
     * Takes no request, so the stored source alone decides what is fetched.
     */
    override suspend fun getSubscriptions(): State<Subscription?> =
        (remoteDataSource as SubscriptionRemoteDataSource).getSubscriptions() as State<Subscription?>
}
