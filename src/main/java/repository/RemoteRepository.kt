/*
 * Implements six repository interfaces over a single data source fixed when the object is built.
 * Each override casts dataSource to the remote source type that owns the matching call, forwards
 * the request and returns the result, recasting some results to the interface's State type.
 * Because dataSource is a private val, one instance serves one kind of source for its whole life;
 * another kind needs another instance. The file-wide suppression covers the State casts, whose
 * type arguments are erased at runtime and so are not checked.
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
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.password.PasswordRemoteDataSource
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.sportbilly.SportBillyRemoteDataSource
import com.zalvara.connect.data.datasource.tv_guide.TvGuideRemoteDataSource
import com.zalvara.connect.data.datasource.user.UserRemoteDataSource
import com.zalvara.connect.domain.repository.ILoginRepository
import com.zalvara.connect.domain.repository.IPasswordRepository
import com.zalvara.connect.domain.repository.IProfileRepository
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.repository.ITvGuideRepository
import com.zalvara.connect.domain.repository.IUserRepository


/**
 * The repository over one remote data source given at construction (profile, TV guide, user,
 * login, password or stats). Members cast the source to the type that serves them, so only the
 * wrapped source's members work. extra is carried for the caller that passes one and is not read.
 */
class RemoteRepository(private val dataSource: Any, private val extra: Any? = null) :
    IProfileRepository, ITvGuideRepository, IUserRepository, ILoginRepository,
    IPasswordRepository, ISportBillyRepository {

    /**
     * The profile members need a ProfileRemoteDataSource; built over any other source, they throw
     * ClassCastException at the cast. dataSource is non-null, so a null cast cannot occur. The
     * recast only checks that a State came back.
     */
    override suspend fun sendOtpForUpdate(request: UpdatePhoneOtpRequest): State<UpdatePhoneOTPModel> =
        (dataSource as ProfileRemoteDataSource).sendOtpForUpdate(request) as State<UpdatePhoneOTPModel>

    /**
     * The ResponseModel type argument is trusted, not verified. A mismatched payload would surface
     * only where the caller reads it.
     */
    override suspend fun updateProfile(request: UpdateProfileRequest): State<ResponseModel> =
        (dataSource as ProfileRemoteDataSource).updateProfile(request) as State<ResponseModel>

    /**
     * The TV guide members return the source's result unchanged, since it already fits a State of
     * a nullable TvGuide. A null payload therefore reaches the caller as is.
     */
    override suspend fun getTvGuides(request: IRequest): State<TvGuide?> =
        (dataSource as TvGuideRemoteDataSource).getTvGuides(request)

    /**
     * Both TV guide members take a general IRequest, so the types do not tell their requests
     * apart. The caller must pass what each source call expects.
     */
    override suspend fun getTvGuidesByChannelId(request: IRequest): State<TvGuide?> =
        (dataSource as TvGuideRemoteDataSource).getTvGuidesByChannelId(request)

    /**
     * Takes no request; with a UserRemoteDataSource wrapped, it forwards straight through, and
     * with any other source it throws at the cast.
     */
    override suspend fun getCurrentUser(): State<User?> =
        (dataSource as UserRemoteDataSource).getCurrentUser()

    /**
     * The Login result is recast from the source's result. Like the other recasts here, it trusts
     * the payload type rather than checking it.
     */
    override suspend fun login(request: LoginRequest): State<Login> =
        (dataSource as LoginRemoteDataSource).login(request) as State<Login>

    /**
     * All five password members use one PasswordRemoteDataSource, so an instance built over it
     * serves those five and none of the other members.
     */
    override suspend fun changePassword(request: ChangePasswordRequest): State<ResponseModel> =
        (dataSource as PasswordRemoteDataSource).changePassword(request) as State<ResponseModel>

    /**
     * Forwards to the source's validatePassword and recasts to State of ResponseModel, the same as
     * changePassword.
     */
    override suspend fun validatePassword(request: PasswordRequest): State<ResponseModel> =
        (dataSource as PasswordRemoteDataSource).validatePassword(request) as State<ResponseModel>

    /**
     * The interface and source names differ: forgotPasswordSendEmailOrOtp forwards to
     * sendOtpOrEmailForForgotPassword, with the words in the other order.
     */
    override suspend fun forgotPasswordSendEmailOrOtp(request: ForgotPasswordRequest): State<ForgotPassword> =
        (dataSource as PasswordRemoteDataSource).sendOtpOrEmailForForgotPassword(request) as State<ForgotPassword>

    /**
     * Forwards the reset request unchanged; the result is recast like the other password members.
     */
    override suspend fun resetPassword(request: ResetPasswordRequest): State<ResponseModel> =
        (dataSource as PasswordRemoteDataSource).resetPassword(request) as State<ResponseModel>

    /**
     * Forwards to the source's verifyOtpForPasswordRequest, whose name lacks the OrEmail and
     * ResetPassword of the interface name.
     */
    override suspend fun verifyOtpOrEmailForResetPasswordRequest(request: VerifyOtpForResetPasswordRequest): State<ResponseModel> =
        (dataSource as PasswordRemoteDataSource).verifyOtpForPasswordRequest(request) as State<ResponseModel>

    /**
     * The stats members need a SportBillyRemoteDataSource. They pass its nullable-model results
     * through without recasting.
     */
    override suspend fun getSportBillyStandingHead2Head(request: GetStandingHead2HeadRequestModel): State<SportBillyStandingModel?> =
        (dataSource as SportBillyRemoteDataSource).getStandingHead2Head(request)

    /**
     * Same source and pattern as getSportBillyStandingHead2Head, with its own request model.
     */
    override suspend fun getHead2Head(request: GetHeadToHeadRequestModel): State<SportBillyHead2HeadModel?> =
        (dataSource as SportBillyRemoteDataSource).getHead2Head(request)

    /**
     * The interface's getStatsHead2Head maps to the source method of the same name.
     */
    override suspend fun getStatsHead2Head(request: GetStatsHead2HeadRequestModel): State<SportsBillyStatsModel?> =
        (dataSource as SportBillyRemoteDataSource).getStatsHead2Head(request)

    /**
     * Returns the match result as a State of a nullable model, unchanged.
     */
    override suspend fun getMatch(request: GetMatchRequestModel): State<SportBillyGetMatchModel?> =
        (dataSource as SportBillyRemoteDataSource).getMatch(request)

    /**
     * getEvent forwards to the source's plural getEvents, with the same request.
     */
    override suspend fun getEvent(request: GetEventRequestModel): State<SportBillyEventModel?> =
        (dataSource as SportBillyRemoteDataSource).getEvents(request)
}
