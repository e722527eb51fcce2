package com.zalvara.connect.apac

import androidx.datastore.core.AtomicInt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.zzci
import com.android.billingclient.api.zzcw
import com.android.billingclient.api.zzcx
import com.bumptech.glide.load.engine.Jobs
import com.google.common.collect.ImmutableMap
import com.mux.android.util.Weak
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.domain.mappers.AccountMapper
import com.zalvara.connect.domain.mappers.CatchUpsMapper
import com.zalvara.connect.domain.mappers.CdnMapper
import com.zalvara.connect.domain.mappers.ChannelsMapper
import com.zalvara.connect.domain.mappers.CompetitionMapper
import com.zalvara.connect.domain.mappers.ContentDataMapper
import com.zalvara.connect.domain.mappers.EventMapper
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
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.mappers.ValidateVoucherMapper
import com.zalvara.connect.domain.usecases.AccountUseCase
import com.zalvara.connect.domain.usecases.BroadcastUseCase
import com.zalvara.connect.domain.usecases.ChangePasswordUseCase
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.domain.usecases.ContentUseCase
import com.zalvara.connect.domain.usecases.DeleteAccountUseCase
import com.zalvara.connect.domain.usecases.ForgotPasswordSendOtpOrEmailUseCase
import com.zalvara.connect.domain.usecases.GetCompetitionUseCase
import com.zalvara.connect.domain.usecases.GetCompetitionsUseCase
import com.zalvara.connect.domain.usecases.GetContentDataUseCase
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.GetDisasterUseCase
import com.zalvara.connect.domain.usecases.GetEventUseCase
import com.zalvara.connect.domain.usecases.GetHomeMenuUseCase
import com.zalvara.connect.domain.usecases.GetRailsUseCase
import com.zalvara.connect.domain.usecases.GetSearchResultUseCase
import com.zalvara.connect.domain.usecases.GetSearchSuggestionUseCase
import com.zalvara.connect.domain.usecases.GetSocialAccountsUseCase
import com.zalvara.connect.domain.usecases.GetTeamUseCase
import com.zalvara.connect.domain.usecases.GetTeamsUseCase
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
import com.zalvara.connect.frameworks.network.offline.CacheDataStore
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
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
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * Unscoped provider that builds a fresh RetainedLifecycleImpl on each call.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider` : Provider<Any> {
  /**
   * Never returns a shared instance; sharing comes only from the wrapper that holds this provider.
   */
  override fun get(): Any = RetainedLifecycleImpl()
}

/**
 * Builds the view-model component for one ViewModel; the savedStateHandle and lifecycle are taken
 * as Hilt hands them over, the app's view models use neither.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCBuilder`(
  val singletonCImpl: SingletonCImpl,
  val activityRetainedCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
  var savedStateHandle: SavedStateHandle? = null

  var viewModelLifecycle: ViewModelLifecycle? = null

  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

  override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = apply { viewModelLifecycle = lifecycle }

  override fun build(): ViewModelComponent = `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl)
}

typealias ViewModelCImpl = `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl`

/**
 * One component per created ViewModel: each provider id builds one view model class, and the map
 * keyed by class name is what Hilt's factory looks the requested class up in.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl`(
  val singletonCImpl: SingletonCImpl
) : ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {
  val viewModelCImpl: ViewModelCImpl = this

  val aboutViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 0)
  val accountCountrySelectionViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 1)
  val accountViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 2)
  val baseCacheDataViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 3)
  val baseDataStoreViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 4)
  val basePlayerViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 5)
  val baseViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 6)
  val changePasswordViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 7)
  val communicationLanguageViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 8)
  val communicationViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 9)
  val competitionViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 10)
  val deleteAccountResultViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 11)
  val deleteAccountViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 12)
  val disasterViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 13)
  val editProfileViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 14)
  val eventPageViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 15)
  val favoritesViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 16)
  val forgotPasswordViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 17)
  val homeFragmentViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 18)
  val linkSocialAccountViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 19)
  val loginArgsViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 20)
  val loginEmailViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 21)
  val railsViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 22)
  val redirectDeeplinkViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 23)
  val resultFragmentViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 24)
  val searchViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 25)
  val selectAPlanViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 26)
  val selectCountryViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 27)
  val selectLanguageViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 28)
  val signUpCompleteWithSubFragmentViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 29)
  val signUpViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 30)
  val splashViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 31)
  val subscriptionViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 32)
  val tvGuideViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 33)
  val tvLoginViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 34)
  val updateUserInfoViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 35)
  val updateVerifyPhoneViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 36)
  val voucherViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 37)
  val webViewViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 38)
  val mainActivityViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 39)

  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
    ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(40)
      .put("com.zalvara.connect.presentation.core.account.about.AboutViewModel", aboutViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionViewModel", accountCountrySelectionViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.AccountViewModel", accountViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.base.BaseCacheDataViewModel", baseCacheDataViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.base.BaseDataStoreViewModel", baseDataStoreViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.player.base.BasePlayerViewModel", basePlayerViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.base.BaseViewModel", baseViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel", changePasswordViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewModel", communicationLanguageViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.communications.CommunicationViewModel", communicationViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.competition.CompetitionViewModel", competitionViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResultViewModel", deleteAccountResultViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel", deleteAccountViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel", disasterViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel", editProfileViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel", eventPageViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.favorites.FavoritesViewModel", favoritesViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel", forgotPasswordViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.home.HomeFragmentViewModel", homeFragmentViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel", linkSocialAccountViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel", loginArgsViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.login.login.LoginEmailViewModel", loginEmailViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.home.rails.RailsViewModel", railsViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkViewModel", redirectDeeplinkViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.base.error.ResultFragmentViewModel", resultFragmentViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.search.SearchViewModel", searchViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel", selectAPlanViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.Splash.country.SelectCountryViewModel", selectCountryViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.language.SelectLanguageViewModel", selectLanguageViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel", signUpCompleteWithSubFragmentViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.login.signup.SignUpViewModel", signUpViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.Splash.SplashViewModel", splashViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel", subscriptionViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel", tvGuideViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.tvLogin.TvLoginViewModel", tvLoginViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel", updateUserInfoViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel", updateVerifyPhoneViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel", voucherViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.webview.WebViewViewModel", webViewViewModelProvider as Provider<ViewModel>)
      .put("com.zalvara.connect.presentation.MainActivityViewModel", mainActivityViewModelProvider as Provider<ViewModel>)
      .build())

  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

/**
 * Builds the view model that belongs to the given id.
 */
class SwitchingProvider(
    val singletonCImpl: SingletonCImpl,
    val viewModelCImpl: ViewModelCImpl,
    val id: Int,
) : Provider<Any> {

    /**
     * Every call builds a new view model and new use cases, mappers and data sources, because
     * nothing is cached in this class. Two view models share an object only if a singletonCImpl
     * accessor returns the same one. The id is fixed when the provider is created, so one
     * SwitchingProvider always yields the same view model type.
     */
    override fun get(): Any {
        // Ids run from 0 to 39 (39 is MainActivityViewModel, added last) and follow the alphabetical order of the view model class names.
        // For example, AccountCountrySelectionViewModel (1) sorts before AccountViewModel (2), and
        // BaseViewModel (6) comes after BasePlayerViewModel (5). The numbers are positional, so
        // placing a new class in the middle of that order shifts every later case by one. Any id
        // outside 0..39 reaches the else branch and throws AssertionError carrying the id instead
        // of returning a value.
        when (id) {
            0 -> {
                val aboutViewModel =
                    AboutViewModel(
                        dataStoreRepository = singletonCImpl.dataStoreRepository(),
                    )
                return aboutViewModel
            }

            // The ConfigUseCase here is built as AtomicInt(HomeRemoteDataSource(apiClient, 1)).
            // Ids 27 and 31 use the same construction, and id 13 uses it for GetDisasterUseCase,
            // so a change to the source or its int has to be made in all four places to keep these
            // screens alike.
            1 -> {
                val accountCountrySelectionViewModel =
                    AccountCountrySelectionViewModel(
                        dataStoreRepository = singletonCImpl.dataStoreRepository(),
                        configUseCase = ConfigUseCase(
                            configRepository =
                                AtomicInt(
                                    HomeRemoteDataSource(
                                        singletonCImpl.apiClient(),
                                        1,
                                    ),
                                ),
                        ),
                        logoutUseCase =
                            singletonCImpl.logoutUseCase(),
                        initMapper = InitMapper(),
                    )
                return accountCountrySelectionViewModel
            }

            2 -> {
                zzcw.sAddGhostMethod
                // AccountUseCase wraps a zzcw around a LoginRemoteDataSource with the int 1. Id 12
                // builds DeleteAccountUseCase the same way, and id 20 builds a zzcw around a
                // PlayRemoteDataSource instead. This case mixes sources: dataStoreRepository comes
                // from the provider cast, while logoutUseCase and updateProfileUseCase come from
                // singletonCImpl accessors.
                val accountViewModel =
                    AccountViewModel(
                        dataStoreRepository =
                            singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                        accountUseCase =
                            AccountUseCase(
                                accountRepository =
                                    zzcw(
                                        LoginRemoteDataSource(
                                            singletonCImpl
                                                .apiClient(),
                                            1,
                                        ),
                                    ),
                            ),
                        logoutUseCase =
                            singletonCImpl.logoutUseCase(),
                        validatePasswordUseCase =
                            ValidatePasswordUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                        accountMapper =
                            AccountMapper(),
                        updateProfileUseCase =
                            singletonCImpl.updateProfileUseCase(),
                        userMapper = UserMapper(),
                    )
                return accountViewModel
            }

            // The DataStoreRepository and CacheDataStore taken from the provider fields are cast
            // at creation time. If a provider returns another type, get() throws
            // ClassCastException before the view model exists. Other cases call
            // singletonCImpl.dataStoreRepository() instead, and both forms appear in this file,
            // sometimes within one case (see id 5).
            3 -> {
                val baseCacheDataViewModel =
                    BaseCacheDataViewModel(
                        cacheDataStore =
                            singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                        dataStoreRepository =
                            singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return baseCacheDataViewModel
            }

            4 -> {
                val baseDataStoreViewModel =
                    BaseDataStoreViewModel(
                        dataStoreRepository =
                            singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return baseDataStoreViewModel
            }

            // This is the largest graph in the file. Each call creates three remote data sources,
            // three of the use cases and seven mappers, and TvGuideMapper and EventMapper each get
            // a separate new HomeMapper.
            5 -> {
                // The three zzcx repositories are built in three different ways. PlayerUseCase
                // uses a single argument, BroadcastUseCase adds a Byte and GetEventUseCase adds a
                // Char. Each time the extra value is zero, so only its type matters: it picks the
                // zzcx constructor. Writing a plain 0 instead of 0.toByte() would bind to the Int
                // constructor that SignUpUseCase uses in id 30. Each PlayRemoteDataSource also
                // gets its own int (0, 1 and 2), so the three cannot be merged into one instance.
                val basePlayerViewModel =
                    BasePlayerViewModel(
                        cacheDataStore =
                            singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                        dataStoreRepository = singletonCImpl.dataStoreRepository(),
                        playerUseCase =
                            PlayerUseCase(
                                playerRepository =
                                    zzcx(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            0,
                                        ),
                                    ),
                            ),
                        broadcastUseCase =
                            BroadcastUseCase(
                                broadcastRepository =
                                    zzcx(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            1,
                                        ),
                                        0.toByte(),
                                    ),
                            ),
                        tvGuideUseCase =
                            singletonCImpl.tvGuideUseCase(),
                        getEventUseCase =
                            GetEventUseCase(
                                eventRepository =
                                    zzcx(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            2,
                                        ),
                                        '\u0000',
                                    ),
                            ),
                        getContentDataUseCase =
                            GetContentDataUseCase(
                                contentRepository =
                                    singletonCImpl.contentRepository(),
                            ),
                        cdnMapper = CdnMapper(),
                        muxMapper = MuxMapper(),
                        channelsMapper = ChannelsMapper(),
                        tvGuideMapper =
                            TvGuideMapper(
                                homeMapper = HomeMapper(),
                            ),
                        multiPlayMapper = MultiPlayMapper(),
                        eventMapper =
                            EventMapper(
                                eventMapper = HomeMapper(),
                            ),
                        contentMapper = ContentDataMapper(),
                    )
                return basePlayerViewModel
            }

            // This view model takes no dependencies, so this case never touches singletonCImpl.
            6 -> {
                val baseViewModel =
                    BaseViewModel()
                return baseViewModel
            }

            // Both use cases call singletonCImpl.passwordRepository() separately.
            7 -> {
                val changePasswordViewModel =
                    ChangePasswordViewModel(
                        changePasswordUseCase =
                            ChangePasswordUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                        resetPasswordUseCase =
                            ResetPasswordUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                    )
                return changePasswordViewModel
            }

            8 -> {
                val communicationLanguageViewModel =
                    CommunicationLanguageViewModel(
                        updateProfileUseCase =
                            singletonCImpl.updateProfileUseCase(),
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return communicationLanguageViewModel
            }

            9 -> {
                val communicationViewModel =
                    CommunicationViewModel(
                        updateProfileUseCase =
                            singletonCImpl.updateProfileUseCase(),
                        getCurrentUserUseCase =
                            singletonCImpl.getCurrentUserUseCase(),
                        userMapper = UserMapper(),
                        dataStoreRepository =
                            singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return communicationViewModel
            }

            // GetCompetitionUseCase, GetTeamsUseCase and GetTeamUseCase each call
            // singletonCImpl.contentRepository() separately. CompetitionMapper, TeamMapper and
            // TvGuideMapper each get their own HomeMapper rather than a shared one.
            10 -> {
                val competitionViewModel =
                    CompetitionViewModel(
                        competitionUseCase =
                            GetCompetitionUseCase(
                                contentRepository =
                                    singletonCImpl.contentRepository(),
                            ),
                        teamsUseCase =
                            GetTeamsUseCase(
                                contentRepository =
                                    singletonCImpl.contentRepository(),
                            ),
                        teamUseCase =
                            GetTeamUseCase(
                                contentRepository =
                                    singletonCImpl.contentRepository(),
                            ),
                        tvGuideUseCase =
                            singletonCImpl.tvGuideUseCase(),
                        competitionMapper =
                            CompetitionMapper(
                                homeMapper = HomeMapper(),
                            ),
                        teamsMapper = TeamsMapper(),
                        teamMapper =
                            TeamMapper(
                                homeMapper = HomeMapper(),
                            ),
                        tvGuideMapper =
                            TvGuideMapper(
                                homeMapper = HomeMapper(),
                            ),
                        cacheDataStore =
                            singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                        dataStoreRepository = singletonCImpl.dataStoreRepository(),
                    )
                return competitionViewModel
            }

            11 -> {
                val deleteAccountResultViewModel =
                    DeleteAccountResultViewModel(
                        logoutUseCase =
                            singletonCImpl.logoutUseCase(),
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return deleteAccountResultViewModel
            }

            // DeleteAccountUseCase gets its own zzcw around a new LoginRemoteDataSource(apiClient,
            // 1), so it shares no instance with the AccountUseCase built in id 2.
            12 -> {
                zzcw.sAddGhostMethod
                val deleteAccountViewModel =
                    DeleteAccountViewModel(
                        deleteAccountUseCase =
                            DeleteAccountUseCase(
                                accountRepository =
                                    zzcw(
                                        LoginRemoteDataSource(
                                            singletonCImpl
                                                .apiClient(),
                                            1,
                                        ),
                                    ),
                            ),
                    )
                return deleteAccountViewModel
            }

            // GetDisasterUseCase uses the same AtomicInt(HomeRemoteDataSource(apiClient, 1))
            // construction as ConfigUseCase in ids 1, 27 and 31.
            13 -> {
                val disasterViewModel =
                    DisasterViewModel(
                        getDisasterUseCase =
                            GetDisasterUseCase(
                                configRepository =
                                    AtomicInt(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            1,
                                        ),
                                    ),
                            ),
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return disasterViewModel
            }

            14 -> {
                val editProfileViewModel =
                    EditProfileViewModel(
                        validatePasswordUseCase =
                            ValidatePasswordUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                        getCurrentUserUseCase =
                            singletonCImpl.getCurrentUserUseCase(),
                        userMapper = UserMapper(),
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return editProfileViewModel
            }

            // All five sport use cases call singletonCImpl.sportBillyRepository() separately, so
            // whether they share one repository depends only on that accessor. head2HeadMapper is
            // the one mapper taken from a provider and cast, and the cast fails at creation if the
            // provider yields another type.
            15 -> {
                val eventPageViewModel =
                    EventPageViewModel(
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                        getMatchUseCase =
                            GetMatchUseCase(
                                sportBillyRepository =
                                    singletonCImpl.sportBillyRepository(),
                            ),
                        getSportBillyEventUseCase =
                            GetSportBillyEventUseCase(
                                sportBillyRepository =
                                    singletonCImpl.sportBillyRepository(),
                            ),
                        getStatsHead2HeadUseCase =
                            GetStatsHead2HeadUseCase(
                                sportBillyRepository =
                                    singletonCImpl.sportBillyRepository(),
                            ),
                        getHeadToHeadUseCase =
                            GetHeadToHeadUseCase(
                                sportBillyRepository =
                                    singletonCImpl.sportBillyRepository(),
                            ),
                        getStandingsHead2HeadUseCase =
                            GetStandingsHead2HeadUseCase(
                                sportBillyRepository =
                                    singletonCImpl.sportBillyRepository(),
                            ),
                        head2HeadMapper =
                            singletonCImpl.provideHead2HeadMapperProvider.get() as Head2HeadMapper,
                        updateProfileUseCase =
                            singletonCImpl.updateProfileUseCase(),
                        getCurrentUserUseCase =
                            singletonCImpl.getCurrentUserUseCase(),
                    )
                return eventPageViewModel
            }

            // BroadcastUseCase is built exactly as in id 5, with PlayRemoteDataSource(apiClient,
            // 1) and the Byte argument. The two view models still never share the instance.
            16 -> {
                val favoritesViewModel =
                    FavoritesViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                        broadcastUseCase =
                            BroadcastUseCase(
                                broadcastRepository =
                                    zzcx(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            1,
                                        ),
                                        0.toByte(),
                                    ),
                            ),
                        channelsMapper = ChannelsMapper(),
                        contentUseCase =
                            ContentUseCase(
                                contentRepository =
                                    singletonCImpl.contentRepository(),
                            ),
                        catchUpsMapper = CatchUpsMapper(),
                    )
                return favoritesViewModel
            }

            17 -> {
                val forgotPasswordViewModel =
                    ForgotPasswordViewModel(
                        forgotPasswordSendOtpOrEmailUseCase =
                            ForgotPasswordSendOtpOrEmailUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                    )
                return forgotPasswordViewModel
            }

            // The homeRepository is a Jobs with a single argument around
            // HomeRemoteDataSource(apiClient, 0). GetRailsUseCase in id 22 is built the same way
            // but gets its own instance.
            18 -> {
                val homeFragmentViewModel =
                    HomeFragmentViewModel(
                        getHomeMenuUseCase =
                            GetHomeMenuUseCase(
                                homeRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            0,
                                        ),
                                    ),
                            ),
                        homeMapper = HomeMapper(),
                        completePurchaseUseCase =
                            CompletePurchaseUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        dataStoreRepository = singletonCImpl
                            .dataStoreRepository(),
                        cacheDataStore =
                            singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                    )
                return homeFragmentViewModel
            }

            // Each of the three social use cases gets its own Jobs and its own
            // HomeRemoteDataSource. State held in one of those objects is not visible to the other
            // two. The trailing Int 0 selects a Jobs constructor. Ids 35 and 36 pass a Char
            // instead, and ids 18 and 22 pass no second argument, so these calls are not
            // interchangeable.
            19 -> {
                val linkSocialAccountViewModel =
                    LinkSocialAccountViewModel(
                        getSocialAccountsUseCase =
                            GetSocialAccountsUseCase(
                                socialRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                        0,
                                    ),
                            ),
                        linkSocialMediasUseCase =
                            LinkSocialMediasUseCase(
                                socialRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                        0,
                                    ),
                            ),
                        unLinkSocialMediasUseCase =
                            UnLinkSocialMediasUseCase(
                                socialRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                        0,
                                    ),
                            ),
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return linkSocialAccountViewModel
            }

            // LoginArgsUseCase is the only zzcw built around a PlayRemoteDataSource, using the int
            // 3. The loginUseCase comes from singletonCImpl, as it does in ids 21, 23, 30 and 38.
            20 -> {
                zzcw.sAddGhostMethod
                val loginArgsViewModel =
                    LoginArgsViewModel(
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                        loginArgsUseCase =
                            LoginArgsUseCase(
                                loginArgsRepository =
                                    zzcw(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            3,
                                        ),
                                    ),
                            ),
                        loginUseCase =
                            singletonCImpl.loginUseCase(),
                        loginArgsMapper = LoginArgsMapper(),
                        loginUiMapper = LoginUiMapper(),
                    )
                return loginArgsViewModel
            }

            21 -> {
                val loginEmailViewModel =
                    LoginEmailViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                        loginUseCase =
                            singletonCImpl.loginUseCase(),
                        loginUiMapper = LoginUiMapper(),
                    )
                return loginEmailViewModel
            }

            // The homeRepository is built exactly as in id 18. RailsMapper and
            // RailsCompetitionMapper each get their own HomeMapper.
            22 -> {
                val railsViewModel =
                    RailsViewModel(
                        getRailsUseCase =
                            GetRailsUseCase(
                                homeRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            0,
                                        ),
                                    ),
                            ),
                        getCompetitionsUseCase =
                            GetCompetitionsUseCase(
                                contentRepository =
                                    singletonCImpl.contentRepository(),
                            ),
                        railsMapper =
                            RailsMapper(
                                homeMapper = HomeMapper(),
                            ),
                        railsCompetitionMapper =
                            RailsCompetitionMapper(
                                homeMapper = HomeMapper(),
                            ),
                    )
                return railsViewModel
            }

            23 -> {
                val redirectDeeplinkViewModel =
                    RedirectDeeplinkViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                        loginUseCase =
                            singletonCImpl.loginUseCase(),
                        loginUiMapper = LoginUiMapper(),
                    )
                return redirectDeeplinkViewModel
            }

            24 -> {
                val resultFragmentViewModel =
                    ResultFragmentViewModel(
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return resultFragmentViewModel
            }

            // The suggestion and result use cases each wrap a separate Weak around a separate
            // LoginRemoteDataSource(apiClient, 4). Id 34 builds its Weak around a
            // HomeRemoteDataSource instead.
            25 -> {
                val searchViewModel =
                    SearchViewModel(
                        getSearchSuggestionUseCase =
                            GetSearchSuggestionUseCase(
                                searchRepository =
                                    Weak(
                                        LoginRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                    ),
                            ),
                        getSearchResultUseCase =
                            GetSearchResultUseCase(
                                searchRepository =
                                    Weak(
                                        LoginRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                    ),
                            ),
                        searchSuggestionMapper =
                            SearchSuggestionMapper(),
                        searchResultMapper =
                            SearchResultMapper(
                                homeMapper = HomeMapper(),
                            ),
                        cacheDataStore =
                            singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return searchViewModel
            }

            // The billingManager is a new zzci on every call, so two SelectAPlanViewModel
            // instances never share one. It is also separate from the zzci(29) built for
            // SubscriptionViewModel in id 32. The argument 28 is passed exactly as written.
            26 -> {
                val selectAPlanViewModel =
                    SelectAPlanViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                        getOffersUseCase =
                            GetOffersUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        addToBasketUseCase =
                            AddToBasketUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        completePurchaseUseCase =
                            CompletePurchaseUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        billingManager = zzci(28),
                    )
                return selectAPlanViewModel
            }

            27 -> {
                val selectCountryViewModel =
                    SelectCountryViewModel(
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                        configUseCase =
                            ConfigUseCase(
                                configRepository =
                                    AtomicInt(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            1,
                                        ),
                                    ),
                            ),
                        initMapper = InitMapper(),
                    )
                return selectCountryViewModel
            }

            28 -> {
                val selectLanguageViewModel =
                    SelectLanguageViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return selectLanguageViewModel
            }

            // Unlike id 26, this builds no GetOffersUseCase and no billingManager. Its two
            // subscription use cases each call singletonCImpl.subscriptionRepository() separately.
            29 -> {
                val signUpCompleteWithSubFragmentViewModel =
                    SignUpCompleteWithSubFragmentViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                        addToBasketUseCase =
                            AddToBasketUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        completePurchaseUseCase =
                            CompletePurchaseUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                    )
                return signUpCompleteWithSubFragmentViewModel
            }

            30 -> {
                val signUpViewModel =
                    SignUpViewModel(
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                        signUpUseCase =
                            SignUpUseCase(
                                singUpRepository =
                                    zzcx(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                        0,
                                    ),
                            ),
                        addToBasketUseCase =
                            AddToBasketUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        resendEmailUseCase =
                            ResendEmailUseCase(
                                signUpRepository =
                                    zzcx(
                                        PlayRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                        0,
                                    ),
                            ),
                        loginUseCase =
                            singletonCImpl.loginUseCase(),
                        loginUiMapper = LoginUiMapper(),
                        userMapper = UserMapper(),
                    )
                return signUpViewModel
            }

            31 -> {
                val splashViewModel =
                    SplashViewModel(
                        configUseCase =
                            ConfigUseCase(
                                configRepository =
                                    AtomicInt(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            1,
                                        ),
                                    ),
                            ),
                        initMapper = InitMapper(),
                        getCurrentUserUseCase =
                            singletonCImpl.getCurrentUserUseCase(),
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return splashViewModel
            }

            // The billingManager is a fresh zzci(29), built separately from the zzci(28) in id 26.
            // The dataStoreRepository comes from the cast provider value, not from
            // singletonCImpl.dataStoreRepository().
            32 -> {
                val subscriptionViewModel =
                    SubscriptionViewModel(
                        getSubscriptionsUseCase =
                            GetSubscriptionsUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        cancelOrderUseCase =
                            CancelOrderUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        billingManager = zzci(29),
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return subscriptionViewModel
            }

            33 -> {
                val tvGuideViewModel =
                    TvGuideViewModel(
                        tvGuideUseCase =
                            singletonCImpl.tvGuideUseCase(),
                        tvGuideMapper =
                            TvGuideMapper(
                                homeMapper = HomeMapper(),
                            ),
                        cacheDataStore =
                            singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                        dataStoreRepository = singletonCImpl
                            .providePreferenceStorageProvider.get() as DataStoreRepository,
                    )
                return tvGuideViewModel
            }

            // TvLoginUseCase is the only use case built on HomeRemoteDataSource with the int 5.
            34 -> {
                val tvLoginViewModel =
                    TvLoginViewModel(
                        tvLoginUseCase =
                            TvLoginUseCase(
                                tvLoginRepository =
                                    Weak(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            5,
                                        ),
                                    ),
                            ),
                    )
                return tvLoginViewModel
            }

            35 -> {
                val updateUserInfoViewModel =
                    UpdateUserInfoViewModel(
                        updateProfileUseCase =
                            singletonCImpl.updateProfileUseCase(),
                        updatePhoneOtpUseCase =
                            UpdatePhoneOtpUseCase(
                                updateProfileRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            3,
                                        ),
                                        '\u0000',
                                    ),
                            ),
                        getCurrentUserUseCase =
                            singletonCImpl.getCurrentUserUseCase(),
                        userMapper = UserMapper(),
                    )
                return updateUserInfoViewModel
            }

            // UpdatePhoneOtpUseCase is built here exactly as in id 35, with the same Char
            // argument. The two password use cases each call singletonCImpl.passwordRepository()
            // separately.
            36 -> {
                val updateVerifyPhoneViewModel =
                    UpdateVerifyPhoneViewModel(
                        updateProfileUseCase =
                            singletonCImpl.updateProfileUseCase(),
                        updatePhoneOtpUseCase =
                            UpdatePhoneOtpUseCase(
                                updateProfileRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            3,
                                        ),
                                        '\u0000',
                                    ),
                            ),
                        verifyOtpForResetPasswordUseCase =
                            VerifyOtpForResetPasswordUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                        forgotPasswordSendOtpOrEmailUseCase =
                            ForgotPasswordSendOtpOrEmailUseCase(
                                passwordRepository =
                                    singletonCImpl.passwordRepository(),
                            ),
                    )
                return updateVerifyPhoneViewModel
            }

            // Both voucher use cases call singletonCImpl.subscriptionRepository() separately, and
            // each mapper is new on every call.
            37 -> {
                val voucherViewModel =
                    VoucherViewModel(
                        validateVoucherUseCase =
                            ValidateVoucherUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        redeemVoucherUseCase =
                            RedeemVoucherUseCase(
                                subscriptionRepository =
                                    singletonCImpl.subscriptionRepository(),
                            ),
                        validateVoucherMapper =
                            ValidateVoucherMapper(),
                        redeemVoucherMapper =
                            RedeemVoucherMapper(),
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return voucherViewModel
            }

            // LinkSocialMediasUseCase is built here exactly as in id 19, as
            // Jobs(HomeRemoteDataSource(apiClient, 4), 0). The two view models still never share
            // that instance, because each call creates its own.
            38 -> {
                val webViewViewModel =
                    WebViewViewModel(
                        loginUseCase =
                            singletonCImpl.loginUseCase(),
                        loginUiMapper = LoginUiMapper(),
                        linkSocialMediasUseCase =
                            LinkSocialMediasUseCase(
                                socialRepository =
                                    Jobs(
                                        HomeRemoteDataSource(
                                            singletonCImpl.apiClient(),
                                            4,
                                        ),
                                        0,
                                    ),
                            ),
                        dataStoreRepository =
                            singletonCImpl.dataStoreRepository(),
                    )
                return webViewViewModel
            }

            // MainActivityViewModel comes last so the alphabetical ids above keep their numbers.
            39 -> {
                val mainActivityViewModel =
                    MainActivityViewModel(
                        singletonCImpl.loginUseCase(),
                        LoginUiMapper(),
                        singletonCImpl.dataStoreRepository(),
                        singletonCImpl.provideCacheDataStoreProvider.get() as CacheDataStore,
                    )
                return mainActivityViewModel
            }

            else -> throw AssertionError(id)
        }
    }
}
}
