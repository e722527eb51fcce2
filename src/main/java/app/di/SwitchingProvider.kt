/*
 * Maps a fixed integer id to one concrete view model and builds that view model's whole dependency
 * graph on each request. The provider keeps the id it was constructed with, and every get() call
 * runs the when on it. That call builds fresh use cases, mappers and data sources for the chosen
 * branch. It takes the rest from the singleton component, either through its provider fields with
 * a cast or through its create and static provide methods. Remote data sources get a remote client
 * from the component, are wrapped in a RepositoryDelegate or DelegatingAdapter, and are handed to
 * a use case that the view model receives. The id must match the type parameter T, because the
 * result is only cast to T and is not checked at runtime.
 */
package app.di

import app.inject.Provider
import com.zalvara.connect.data.datasource.account.AccountRemoteDataSource
import com.zalvara.connect.data.datasource.broadcast.BroadcastRemoteDataSource
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.event.EventRemoteDataSource
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.loginargs.LoginArgsRemoteSource
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.search.SearchRemoteDataSource
import com.zalvara.connect.data.datasource.signup.SignUpRemoteDataSource
import com.zalvara.connect.data.datasource.social.SocialRemoteDataSource
import com.zalvara.connect.data.datasource.tvLogin.TvLoginRemoteDataSource
import com.zalvara.connect.domain.mappers.AccountMapper
import com.zalvara.connect.domain.mappers.CdnMapper
import com.zalvara.connect.domain.mappers.ChannelsMapper
import com.zalvara.connect.domain.mappers.CompetitionMapper
import com.zalvara.connect.domain.mappers.ContentDataMapper
import com.zalvara.connect.domain.mappers.EventMapper
import com.zalvara.connect.domain.mappers.FavMenuMapper
import com.zalvara.connect.domain.mappers.FavSelectionMapper
import com.zalvara.connect.domain.mappers.FavoritesGenreMapper
import com.zalvara.connect.domain.mappers.Head2HeadMapper
import com.zalvara.connect.domain.mappers.HomeMapper
import com.zalvara.connect.domain.mappers.InitMapper
import com.zalvara.connect.domain.mappers.LoginArgsMapper
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.mappers.MultiPlayMapper
import com.zalvara.connect.domain.mappers.MuxMapper
import com.zalvara.connect.domain.mappers.RailsCompetitionMapper
import com.zalvara.connect.domain.mappers.RailsMapper
import com.zalvara.connect.domain.mappers.RedeemVoucherMapper
import com.zalvara.connect.domain.mappers.SearchResultMapper
import com.zalvara.connect.domain.mappers.SearchSuggestionMapper
import com.zalvara.connect.domain.mappers.TeamMapper
import com.zalvara.connect.domain.mappers.TeamsMapper
import com.zalvara.connect.domain.mappers.TvGuideMapper
import com.zalvara.connect.domain.mappers.UserFavoritesMapper
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.mappers.ValidateVoucherMapper
import com.zalvara.connect.domain.usecases.AccountUseCase
import com.zalvara.connect.domain.usecases.BroadcastUseCase
import com.zalvara.connect.domain.usecases.ChangePasswordUseCase
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.domain.usecases.DeleteAccountUseCase
import com.zalvara.connect.domain.usecases.EditFavoritesUseCase
import com.zalvara.connect.domain.usecases.ForgotPasswordSendOtpOrEmailUseCase
import com.zalvara.connect.domain.usecases.GetCompetitionUseCase
import com.zalvara.connect.domain.usecases.GetCompetitionsUseCase
import com.zalvara.connect.domain.usecases.GetContentDataUseCase
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.GetDisasterMessageUseCase
import com.zalvara.connect.domain.usecases.GetDisasterUseCase
import com.zalvara.connect.domain.usecases.GetEventUseCase
import com.zalvara.connect.domain.usecases.GetFavMenuUseCase
import com.zalvara.connect.domain.usecases.GetFavoritesGenreUseCase
import com.zalvara.connect.domain.usecases.GetFavoritesSelectionUseCase
import com.zalvara.connect.domain.usecases.GetHomeMenuUseCase
import com.zalvara.connect.domain.usecases.GetRailsUseCase
import com.zalvara.connect.domain.usecases.GetSearchResultUseCase
import com.zalvara.connect.domain.usecases.GetSearchSuggestionUseCase
import com.zalvara.connect.domain.usecases.GetSocialAccountsUseCase
import com.zalvara.connect.domain.usecases.GetTeamUseCase
import com.zalvara.connect.domain.usecases.GetTeamsUseCase
import com.zalvara.connect.domain.usecases.GetUserFavoritesUseCase
import com.zalvara.connect.domain.usecases.LinkSocialMediasUseCase
import com.zalvara.connect.domain.usecases.LoginArgsUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.domain.usecases.PlayerUseCase
import com.zalvara.connect.domain.usecases.RedeemVoucherUseCase
import com.zalvara.connect.domain.usecases.ResendEmailUseCase
import com.zalvara.connect.domain.usecases.ResetPasswordUseCase
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.domain.usecases.TvLoginUseCase
import com.zalvara.connect.domain.usecases.UnLinkSocialMediasUseCase
import com.zalvara.connect.domain.usecases.UpdatePhoneOtpUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.domain.usecases.ValidatePasswordUseCase
import com.zalvara.connect.domain.usecases.ValidateVoucherUseCase
import com.zalvara.connect.domain.usecases.VerifyOtpForResetPasswordUseCase
import com.zalvara.connect.domain.usecases.signup.SignUpUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetHeadToHeadUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetMatchUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetSportBillyEventUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetStandingsHead2HeadUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetStatsHead2HeadUseCase
import com.zalvara.connect.domain.usecases.subscription.AddToBasketUseCase
import com.zalvara.connect.domain.usecases.subscription.CancelOrderUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
import com.zalvara.connect.domain.usecases.subscription.GetOffersUseCase
import com.zalvara.connect.domain.usecases.subscription.GetSubscriptionsUseCase
import com.zalvara.connect.presentation.MainActivityViewModel
import com.zalvara.connect.presentation.Splash.SplashViewModel
import com.zalvara.connect.presentation.Splash.country.SelectCountryViewModel
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.zalvara.connect.presentation.base.BaseViewModel
import com.zalvara.connect.presentation.base.error.ResultFragmentViewModel
import com.zalvara.connect.presentation.competition.CompetitionViewModel
import com.zalvara.connect.presentation.core.account.AccountViewModel
import com.zalvara.connect.presentation.core.account.about.AboutViewModel
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel
import com.zalvara.connect.presentation.core.account.communications.CommunicationViewModel
import com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewModel
import com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionViewModel
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel
import com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResultViewModel
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel
import com.zalvara.connect.presentation.core.account.language.SelectLanguageViewModel
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel
import com.zalvara.connect.presentation.core.account.tvLogin.TvLoginViewModel
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.home.HomeFragmentViewModel
import com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkViewModel
import com.zalvara.connect.presentation.core.home.rails.RailsViewModel
import com.zalvara.connect.presentation.core.search.SearchViewModel
import com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel
import com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel
import com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel
import com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.player.base.BasePlayerViewModel
import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel
import com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel
import com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel
import com.zalvara.connect.presentation.webview.WebViewViewModel
import app.cache.CacheStore
import app.datastore.mapping.DataStoreRepository
import app.delegate.DelegatingAdapter
import app.delegate.RepositoryDelegate
import app.anim.AnimatorPair
import app.auth.BiometricAuthCallback

// Builds the view model selected by switchId from the singleton component's dependencies.
class SwitchingProvider<T>(
    private val singletonComponent: AppComponent,
    private val activityComponent: ViewModelComponentImpl,
    private val switchId: Int,
) : Provider<T> {
    /**
     * Returns a new view model on every call rather than caching one. The branch depends on
     * switchId alone, so two providers with the same id and component produce separate instances
     * wired by the same steps. Because T is erased, the trailing as T casts do not check anything
     * here; a wrong id for T surfaces as ClassCastException where the caller uses the result as
     * its concrete type. For example, a SwitchingProvider<AboutViewModel> built with id 12 hands
     * back a DeleteAccountViewModel.
     */
    override fun get(): T {
        // Ids 0 to 39 each have a branch, and any other value, such as 40 or -1, reaches the else
        // arm and throws AssertionError carrying that id. Adding a view model means adding a new
        // id here and having the caller pass that same number with the matching T, since nothing
        // ties the number to the type.
        return when (switchId) {
            // The only dependency is the data store repository, taken from the component's create
            // method rather than the dataStoreRepository provider field that branches such as 2
            // read.
            0 -> {
                AboutViewModel(singletonComponent.createDataStoreRepository()) as T
            }

            // Builds the config chain from scratch: a remote client feeds ConfigRemoteDataSource,
            // RepositoryDelegate wraps it, and ConfigUseCase receives the delegate. The logout use
            // case comes from the component's static provide method, with the component passed in
            // explicitly.
            1 -> {
                AccountCountrySelectionViewModel(
                    singletonComponent.createDataStoreRepository(),
                    ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonComponent.createRemoteClient()))),
                    AppComponent.provideLogoutUseCase(singletonComponent),
                    InitMapper()
                ) as T
            }

            // Reads the data store from the provider field and casts it, which throws
            // ClassCastException if that provider yields another type. The account data source and
            // the password repository are requested from the component inside this call.
            2 -> {
                AccountViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository, AccountUseCase(
                        RepositoryDelegate(AccountRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    AppComponent.provideLogoutUseCase(singletonComponent),
                    ValidatePasswordUseCase(
                        singletonComponent.createPasswordRepository()
                    ),
                    AccountMapper(),
                    AppComponent.provideUpdateProfileUseCase(singletonComponent),
                    UserMapper()
                ) as T
            }

            // Needs both the cache store and the data store from provider fields. Unlike the final
            // cast to T, each of those casts is checked at runtime.
            3 -> {
                BaseCacheDataViewModel(
                    singletonComponent.cacheDirectory.get() as CacheStore,
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // Constructs the data store base view model directly, with the data store from the
            // provider field through a checked cast.
            4 -> {
                BaseDataStoreViewModel(singletonComponent.dataStoreRepository.get() as DataStoreRepository) as T
            }

            // Has the largest set of inputs: two adapter-backed use cases for play and broadcast,
            // the tv guide, event and content data use cases, and seven mappers. TvGuideMapper and
            // EventMapper each receive their own new HomeMapper, so the two do not share one here.
            5 -> {
                BasePlayerViewModel(
                    singletonComponent.cacheDirectory.get() as CacheStore,
                    singletonComponent.createDataStoreRepository(),
                    PlayerUseCase(DelegatingAdapter().apply {
                        // DelegatingAdapter is created with no constructor argument, and its
                        // remoteDataSource property is set inside apply, so the data source is in
                        // place before PlayerUseCase receives the adapter.
                        remoteDataSource = PlayRemoteDataSource(singletonComponent.createRemoteClient())
                    }),
                    BroadcastUseCase(DelegatingAdapter().apply {
                        // Follows the same pattern as the play adapter, with a separate remote
                        // client request for the broadcast data source.
                        remoteDataSource = BroadcastRemoteDataSource(singletonComponent.createRemoteClient())
                    }),
                    AppComponent.provideTvGuideUseCase(singletonComponent),
                    GetEventUseCase(RepositoryDelegate(EventRemoteDataSource(singletonComponent.createRemoteClient()))),
                    GetContentDataUseCase(singletonComponent.createContentRepository()),
                    CdnMapper(),
                    MuxMapper(),
                    ChannelsMapper(),
                    TvGuideMapper(HomeMapper()),
                    MultiPlayMapper(),
                    EventMapper(HomeMapper()),
                    ContentDataMapper()
                ) as T
            }

            // Takes no dependencies, so resolving this id does not touch the singleton component
            // at all.
            6 -> {
                BaseViewModel() as T
            }

            // ChangePasswordUseCase and ResetPasswordUseCase each receive the result of a separate
            // createPasswordRepository call.
            7 -> {
                ChangePasswordViewModel(
                    ChangePasswordUseCase(singletonComponent.createPasswordRepository()),
                    ResetPasswordUseCase(
                        singletonComponent.createPasswordRepository()
                    )
                ) as T
            }

            // The profile-update use case comes from the static provider, and the data store comes
            // from the provider field through a checked cast.
            8 -> {
                CommunicationLanguageViewModel(
                    AppComponent.provideUpdateProfileUseCase(singletonComponent),
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // Both profile-related use cases come from the component's static provide methods. A
            // new UserMapper is constructed for each get() call.
            9 -> {
                CommunicationViewModel(
                    AppComponent.provideUpdateProfileUseCase(singletonComponent),
                    AppComponent.provideGetCurrentUserUseCase(singletonComponent),
                    UserMapper(),
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // The three content use cases call createContentRepository separately, and the three
            // mappers that wrap HomeMapper each get their own instance. The cache comes from the
            // provider field, while the data store comes through the create method.
            10 -> {
                CompetitionViewModel(
                    GetCompetitionUseCase(singletonComponent.createContentRepository()),
                    GetTeamsUseCase(singletonComponent.createContentRepository()),
                    GetTeamUseCase(singletonComponent.createContentRepository()),
                    AppComponent.provideTvGuideUseCase(singletonComponent),
                    CompetitionMapper(HomeMapper()),
                    TeamsMapper(),
                    TeamMapper(HomeMapper()),
                    TvGuideMapper(HomeMapper()),
                    singletonComponent.cacheDirectory.get() as CacheStore,
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // Takes the same static logout provider as branch 1, together with the data store from
            // the provider field.
            11 -> {
                DeleteAccountResultViewModel(
                    AppComponent.provideLogoutUseCase(singletonComponent),
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // Injects only the delete use case, which wraps the account remote data source in
            // RepositoryDelegate the same way branch 2 does for AccountUseCase.
            12 -> {
                DeleteAccountViewModel(
                    DeleteAccountUseCase(
                        RepositoryDelegate(AccountRemoteDataSource(singletonComponent.createRemoteClient()))
                    )
                ) as T
            }

            // GetDisasterUseCase and GetDisasterMessageUseCase each get their own
            // ConfigRemoteDataSource and remote client request, built by the same chain as the
            // config use case in branch 1.
            13 -> {
                DisasterViewModel(
                    GetDisasterUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonComponent.createRemoteClient()))),
                    GetDisasterMessageUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonComponent.createRemoteClient()))),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // Uses the password validation chain from branch 2, but takes the data store through
            // createDataStoreRepository instead of the provider field.
            14 -> {
                EditProfileViewModel(
                    ValidatePasswordUseCase(
                        singletonComponent.createPasswordRepository()
                    ),
                    AppComponent.provideGetCurrentUserUseCase(singletonComponent),
                    UserMapper(),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // Five match-related use cases each call createSportBillyRepository separately.
            // Head2HeadMapper is the only mapper in this branch that is read from a component
            // provider field and cast, rather than constructed inline.
            15 -> {
                EventPageViewModel(
                    singletonComponent.createDataStoreRepository(),
                    GetMatchUseCase(singletonComponent.createSportBillyRepository()),
                    GetSportBillyEventUseCase(singletonComponent.createSportBillyRepository()),
                    GetStatsHead2HeadUseCase(singletonComponent.createSportBillyRepository()),
                    GetHeadToHeadUseCase(singletonComponent.createSportBillyRepository()),
                    GetStandingsHead2HeadUseCase(singletonComponent.createSportBillyRepository()),
                    singletonComponent.head2HeadMapper.get() as Head2HeadMapper,
                    AppComponent.provideUpdateProfileUseCase(singletonComponent),
                    AppComponent.provideGetCurrentUserUseCase(singletonComponent)
                ) as T
            }

            // All five favorites use cases receive separate createFavoritesRepository results. Of
            // the four mappers, only FavMenuMapper wraps a HomeMapper.
            16 -> {
                FavoritesViewModel(
                    GetFavoritesGenreUseCase(singletonComponent.createFavoritesRepository()),
                    GetUserFavoritesUseCase(singletonComponent.createFavoritesRepository()),
                    GetFavoritesSelectionUseCase(singletonComponent.createFavoritesRepository()),
                    EditFavoritesUseCase(singletonComponent.createFavoritesRepository()),
                    GetFavMenuUseCase(singletonComponent.createFavoritesRepository()),
                    FavoritesGenreMapper(),
                    UserFavoritesMapper(),
                    FavSelectionMapper(),
                    FavMenuMapper(HomeMapper()),
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // Builds a single use case on the password repository; branch 37 builds the same use
            // case type again.
            17 -> {
                ForgotPasswordViewModel(
                    ForgotPasswordSendOtpOrEmailUseCase(
                        singletonComponent.createPasswordRepository()
                    )
                ) as T
            }

            // The home menu use case sits on the home remote data source, while purchase
            // completion uses the subscription repository. This branch therefore needs both the
            // remote client and the subscription repository from the component.
            18 -> {
                HomeFragmentViewModel(
                    GetHomeMenuUseCase(RepositoryDelegate(HomeRemoteDataSource(singletonComponent.createRemoteClient()))),
                    HomeMapper(),
                    CompletePurchaseUseCase(singletonComponent.createSubscriptionRepository()),
                    singletonComponent.createDataStoreRepository(),
                    singletonComponent.cacheDirectory.get() as CacheStore
                ) as T
            }

            // Builds three separate SocialRemoteDataSource objects, one per use case, each with
            // its own createRemoteClient call. Here DelegatingAdapter takes the data source as a
            // constructor argument, not through its property.
            19 -> {
                LinkSocialAccountViewModel(
                    GetSocialAccountsUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    LinkSocialMediasUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    UnLinkSocialMediasUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // LoginArgsUseCase gets an adapter filled in through its property, and the login use
            // case comes from the component's static provider.
            20 -> {
                LoginArgsViewModel(
                    singletonComponent.createDataStoreRepository(),
                    LoginArgsUseCase(
                        DelegatingAdapter().apply {
                            // The property is assigned inside apply, so it is set before
                            // LoginArgsUseCase's constructor receives the adapter.
                            remoteDataSource = LoginArgsRemoteSource(
                                singletonComponent.createRemoteClient()
                            )
                        }
                    ),
                    AppComponent.provideLoginUseCase(singletonComponent),
                    LoginArgsMapper(),
                    LoginUiMapper()
                ) as T
            }

            // Wires the data store from the provider field, the static login use case and a new
            // LoginUiMapper, the same argument list that branch 24 uses.
            21 -> {
                LoginEmailViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository,
                    AppComponent.provideLoginUseCase(singletonComponent),
                    LoginUiMapper()
                ) as T
            }

            // Takes the login use case and LoginUiMapper like branches 21 and 24, plus the cache
            // store from the provider field. The data store here comes from
            // createDataStoreRepository.
            22 -> {
                MainActivityViewModel(
                    AppComponent.provideLoginUseCase(singletonComponent),
                    LoginUiMapper(),
                    singletonComponent.createDataStoreRepository(),
                    singletonComponent.cacheDirectory.get() as CacheStore
                ) as T
            }

            // Rails come from the home remote data source and competitions from the content
            // repository. Each of the two rail mappers wraps its own HomeMapper.
            23 -> {
                RailsViewModel(
                    GetRailsUseCase(RepositoryDelegate(HomeRemoteDataSource(singletonComponent.createRemoteClient()))),
                    GetCompetitionsUseCase(singletonComponent.createContentRepository()),
                    RailsMapper(HomeMapper()),
                    RailsCompetitionMapper(HomeMapper())
                ) as T
            }

            // Receives the same argument list as branch 21, built from the same sources.
            24 -> {
                RedirectDeeplinkViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository,
                    AppComponent.provideLoginUseCase(singletonComponent),
                    LoginUiMapper()
                ) as T
            }

            // Only the data store is injected, obtained through the create method.
            25 -> {
                ResultFragmentViewModel(singletonComponent.createDataStoreRepository()) as T
            }

            // Suggestions and results each get a separate SearchRemoteDataSource and remote
            // client, passed to the DelegatingAdapter constructor. Only SearchResultMapper wraps a
            // HomeMapper.
            26 -> {
                SearchViewModel(
                    GetSearchSuggestionUseCase(
                        DelegatingAdapter(SearchRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    GetSearchResultUseCase(
                        DelegatingAdapter(SearchRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    SearchSuggestionMapper(),
                    SearchResultMapper(HomeMapper()),
                    singletonComponent.cacheDirectory.get() as CacheStore,
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // The three subscription use cases request the subscription repository separately.
            // AnimatorPair is constructed with the literal 25, passed through unchanged.
            27 -> {
                SelectAPlanViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository,
                    GetOffersUseCase(singletonComponent.createSubscriptionRepository()),
                    AddToBasketUseCase(singletonComponent.createSubscriptionRepository()),
                    CompletePurchaseUseCase(singletonComponent.createSubscriptionRepository()),
                    AnimatorPair(25)
                ) as T
            }

            // Uses the same config chain and InitMapper as branch 1, without the logout use case.
            28 -> {
                SelectCountryViewModel(
                    singletonComponent.createDataStoreRepository(),
                    ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonComponent.createRemoteClient()))),
                    InitMapper()
                ) as T
            }

            // Needs only the data store, taken from the provider field through a checked cast.
            29 -> {
                SelectLanguageViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // The basket and purchase use cases each make their own subscription repository
            // request.
            30 -> {
                SignUpCompleteWithSubFragmentViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository,
                    AddToBasketUseCase(singletonComponent.createSubscriptionRepository()),
                    CompletePurchaseUseCase(singletonComponent.createSubscriptionRepository())
                ) as T
            }

            // SignUpUseCase and ResendEmailUseCase each get a separate SignUpRemoteDataSource
            // wrapped in RepositoryDelegate. The subscription repository is requested only for
            // AddToBasketUseCase.
            31 -> {
                SignUpViewModel(
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository,
                    SignUpUseCase(RepositoryDelegate(SignUpRemoteDataSource(singletonComponent.createRemoteClient()))),
                    AddToBasketUseCase(singletonComponent.createSubscriptionRepository()),
                    ResendEmailUseCase(
                        RepositoryDelegate(SignUpRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    AppComponent.provideLoginUseCase(singletonComponent),
                    LoginUiMapper(),
                    UserMapper()
                ) as T
            }

            // Reuses the config chain of branch 1 and adds the current-user use case from the
            // static provider. The data store comes from the create method.
            32 -> {
                SplashViewModel(
                    ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonComponent.createRemoteClient()))),
                    InitMapper(),
                    AppComponent.provideGetCurrentUserUseCase(singletonComponent),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // Builds AccountUseCase the same way as branch 2, plus two subscription use cases from
            // separate repository requests. BiometricAuthCallback is constructed with the literal
            // 3, passed in unchanged.
            33 -> {
                SubscriptionViewModel(
                    AccountUseCase(
                        RepositoryDelegate(AccountRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    GetSubscriptionsUseCase(singletonComponent.createSubscriptionRepository()),
                    CancelOrderUseCase(singletonComponent.createSubscriptionRepository()),
                    BiometricAuthCallback(3),
                    AccountMapper(),
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // The tv guide use case comes from the static provider, and its mapper wraps a new
            // HomeMapper. The cache and the data store come from provider fields.
            34 -> {
                TvGuideViewModel(
                    AppComponent.provideTvGuideUseCase(singletonComponent),
                    TvGuideMapper(HomeMapper()),
                    singletonComponent.cacheDirectory.get() as CacheStore,
                    singletonComponent.dataStoreRepository.get() as DataStoreRepository
                ) as T
            }

            // The only dependency is a TvLoginUseCase backed by an adapter.
            35 -> {
                TvLoginViewModel(
                    TvLoginUseCase(DelegatingAdapter().apply {
                        // remoteDataSource is set through apply before TvLoginUseCase gets the
                        // adapter, as in branches 5 and 20.
                        remoteDataSource = TvLoginRemoteDataSource(singletonComponent.createRemoteClient())
                    })
                ) as T
            }

            // Phone OTP updates go through ProfileRemoteDataSource wrapped in RepositoryDelegate.
            // The profile and current-user use cases come from the static providers.
            36 -> {
                UpdateUserInfoViewModel(
                    AppComponent.provideUpdateProfileUseCase(singletonComponent),
                    UpdatePhoneOtpUseCase(
                        RepositoryDelegate(ProfileRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    AppComponent.provideGetCurrentUserUseCase(singletonComponent),
                    UserMapper(),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // Combines the profile-update and phone OTP chain of branch 36 with two
            // password-repository use cases, each from its own createPasswordRepository call.
            37 -> {
                UpdateVerifyPhoneViewModel(
                    AppComponent.provideUpdateProfileUseCase(singletonComponent),
                    UpdatePhoneOtpUseCase(
                        RepositoryDelegate(ProfileRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    VerifyOtpForResetPasswordUseCase(
                        singletonComponent.createPasswordRepository()
                    ),
                    ForgotPasswordSendOtpOrEmailUseCase(
                        singletonComponent.createPasswordRepository()
                    )
                ) as T
            }

            // Validation and redemption each pair a use case on its own subscription repository
            // request with a matching new mapper.
            38 -> {
                VoucherViewModel(
                    ValidateVoucherUseCase(singletonComponent.createSubscriptionRepository()),
                    RedeemVoucherUseCase(singletonComponent.createSubscriptionRepository()),
                    ValidateVoucherMapper(),
                    RedeemVoucherMapper(),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            // Takes the login use case and LoginUiMapper as in branch 21, plus a
            // LinkSocialMediasUseCase built on its own SocialRemoteDataSource as in branch 19.
            39 -> {
                WebViewViewModel(
                    AppComponent.provideLoginUseCase(singletonComponent),
                    LoginUiMapper(),
                    LinkSocialMediasUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonComponent.createRemoteClient()))
                    ),
                    singletonComponent.createDataStoreRepository()
                ) as T
            }

            else -> throw AssertionError(switchId)
        }
    }
}
