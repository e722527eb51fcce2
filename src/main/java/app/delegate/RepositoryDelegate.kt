/*
 * Lets one object serve six repository interfaces: config, account, event, home, sign-up and
 * profile. Each override casts the held dataSource to the data-source type that serves that call
 * and forwards to it. Calling a member whose type differs from the object held throws
 * ClassCastException before any request is made. The config members return the data source's State
 * as is. The others cast their result to the declared State type, and this file-level suppression
 * silences the unchecked-cast warnings those casts raise. Because type arguments are erased, a
 * wrong one surfaces only where the value inside is read.
 */
@file:Suppress("UNCHECKED_CAST")

package app.delegate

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
import com.zalvara.connect.data.datasource.account.AccountRemoteDataSource
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.event.EventRemoteDataSource
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.signup.SignUpRemoteDataSource
import com.zalvara.connect.domain.repository.IAccountRepository
import com.zalvara.connect.domain.repository.IConfigRepository
import com.zalvara.connect.domain.repository.IEventRepository
import com.zalvara.connect.domain.repository.IHomeRepository
import com.zalvara.connect.domain.repository.IProfileRepository
import com.zalvara.connect.domain.repository.ISignUpRepository


/**
 * The repository the DI graph puts over one data source (config, account, event, home, sign-up or
 * profile). Each member casts the data source to the type that serves it, so only the members of
 * the wrapped source work; any other fails with a cast exception.
 */
class RepositoryDelegate(private val dataSource: Any) : IConfigRepository, IAccountRepository,
    IEventRepository, IHomeRepository, ISignUpRepository, IProfileRepository {

    /**
     * Needs a ConfigRemoteDataSource. If the delegate wraps, say, a HomeRemoteDataSource, this
     * cast throws before getAppConfig runs.
     */
    override suspend fun getAppConfig(request: InitRequest): State<Init> =
        (dataSource as ConfigRemoteDataSource).getAppConfig(request)

    /**
     * Same source as getAppConfig. The State comes back with no cast of its type argument.
     */
    override suspend fun getDisaster(request: DisasterRequest): State<DisasterModel> =
        (dataSource as ConfigRemoteDataSource).getDisaster(request)

    /**
     * Takes no request. The data source's own result is returned unchanged.
     */
    override suspend fun getDisasterMessage(): State<BaseResponse<Any>> =
        (dataSource as ConfigRemoteDataSource).getDisasterMessage()

    /**
     * Needs an AccountRemoteDataSource. The cast to State<Account> checks at runtime only that the
     * value is a State, not what it holds.
     */
    override suspend fun getAccount(request: IRequest): State<Account> =
        (dataSource as AccountRemoteDataSource).getAccount() as State<Account>

    /**
     * Same account source. The result is narrowed to State<ResponseModel> the same unchecked way.
     */
    override suspend fun deleteAccount(): State<ResponseModel> =
        (dataSource as AccountRemoteDataSource).deleteAccount() as State<ResponseModel>

    /**
     * Served only by an EventRemoteDataSource. The request is forwarded unchanged and the result
     * cast to State<EventModel>.
     */
    override suspend fun getEvent(request: EventRequest): State<EventModel> =
        (dataSource as EventRemoteDataSource).getEvent(request) as State<EventModel>

    /**
     * The two home members both need a HomeRemoteDataSource, so one delegate over that source
     * serves the menu and the rails.
     */
    override suspend fun getHomeMenu(request: HomeMenuRequestModel): State<HomeModel> =
        (dataSource as HomeRemoteDataSource).getHomeMenu(request) as State<HomeModel>

    /**
     * Forwards the rails request and casts the result to State<RailsModel>. A mismatched payload
     * would fail only when the RailsModel is read.
     */
    override suspend fun getRails(request: RailsRequestModel): State<RailsModel> =
        (dataSource as HomeRemoteDataSource).getRails(request) as State<RailsModel>

    /**
     * The five sign-up members all cast to SignUpRemoteDataSource. A delegate wrapping it serves
     * signUp, checkCredential, both verification checks and reSendEmail.
     */
    override suspend fun signUp(request: SignUpRequest): State<User> =
        (dataSource as SignUpRemoteDataSource).signUp(request) as State<User>

    /**
     * Forwards the credential check and casts the result to State<CheckCredential>.
     */
    override suspend fun checkCredential(request: CheckCredentialRequest): State<CheckCredential> =
        (dataSource as SignUpRemoteDataSource).checkCredential(request) as State<CheckCredential>

    /**
     * Email verification. It shares the State<Verified> result type with checkVerifiedPhone below,
     * but calls a different data-source member.
     */
    override suspend fun checkVerifiedEmail(request: CheckEmailVerifiedRequest): State<Verified> =
        (dataSource as SignUpRemoteDataSource).checkVerifiedEmail(request) as State<Verified>

    /**
     * Phone verification by OTP request. The result is cast to State<Verified>.
     */
    override suspend fun checkVerifiedPhone(request: CheckVerifyOtpRequest): State<Verified> =
        (dataSource as SignUpRemoteDataSource).checkVerifiedPhone(request) as State<Verified>

    /**
     * Asks the sign-up source to send the verification email again. The result is cast to
     * State<ResponseModel>.
     */
    override suspend fun reSendEmail(request: ResendEmailRequest): State<ResponseModel> =
        (dataSource as SignUpRemoteDataSource).reSendEmail(request) as State<ResponseModel>

    /**
     * The two profile members need a ProfileRemoteDataSource. This one requests an OTP for a phone
     * update and casts the result to State<UpdatePhoneOTPModel>.
     */
    override suspend fun sendOtpForUpdate(request: UpdatePhoneOtpRequest): State<UpdatePhoneOTPModel> =
        (dataSource as ProfileRemoteDataSource).sendOtpForUpdate(request) as State<UpdatePhoneOTPModel>

    /**
     * Forwards the profile update and casts the result to State<ResponseModel>.
     */
    override suspend fun updateProfile(request: UpdateProfileRequest): State<ResponseModel> =
        (dataSource as ProfileRemoteDataSource).updateProfile(request) as State<ResponseModel>
}
