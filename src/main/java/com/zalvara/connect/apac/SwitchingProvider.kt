/*
 * Turns a requested view model class into a constructed instance. ViewModelCBuilder receives the
 * singleton and activity-retained components, yet its build() makes a ViewModelCImpl over the
 * singleton component alone. That component creates 40 id-numbered SwitchingProvider objects when
 * it is constructed. On request it returns a map from each view model's class name to its
 * provider. Calling get() switches on the id and constructs the view model from singletonCImpl
 * accessors plus use cases, remote data sources and mappers made on the spot. For each entry the
 * name, the provider field and the id must agree, and nothing on this path keeps a built view
 * model.
 */
package com.zalvara.connect.apac

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import mapping.AppMapper
import app.mapper.SubscriptionMapper
import app.cache.CacheStore
import app.datastore.mapping.DataStoreRepository
import app.delegate.DelegatingAdapter
import app.delegate.RepositoryDelegate
import com.google.common.collect.ImmutableMap
import com.zalvara.connect.data.datasource.account.AccountRemoteDataSource
import com.zalvara.connect.data.datasource.broadcast.BroadcastRemoteDataSource
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.data.datasource.event.EventRemoteDataSource
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.loginargs.LoginArgsOnlineDataSources
import com.zalvara.connect.data.datasource.play.PlayRemoteDataSource
import com.zalvara.connect.data.datasource.profile.ProfileRemoteDataSource
import com.zalvara.connect.data.datasource.search.SearchRemoteDataSource
import com.zalvara.connect.data.datasource.signup.SignUpRemoteDataSource
import com.zalvara.connect.data.datasource.social.SocialRemoteDataSource
import com.zalvara.connect.data.datasource.tvLogin.TvLoginRemoteDataSource
import com.zalvara.connect.domain.mappers.AccountMapper
import com.zalvara.connect.domain.mappers.CatchUpsMapper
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
import com.zalvara.connect.domain.usecases.ContentUseCase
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
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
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
 * Supplies the activity-retained lifecycle object for ActivityRetainedCImpl, which wraps it in
 * DoubleCheck. Without that wrapper, every request would receive a different lifecycle instance.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider` : Provider<Any> {
  /**
   * Returns a new RetainedLifecycleImpl on every call; it takes no dependencies and keeps no
   * state.
   */
  override fun get(): Any = RetainedLifecycleImpl()
}

/**
 * Builds the view-model component for one ViewModel; the savedStateHandle and lifecycle are taken
 * as Hilt hands them over, the app's view models use neither.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCBuilder`(
  @JvmField val singletonCImpl: SingletonCImpl,
  @JvmField val activityRetainedCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
  /**
   * Null until savedStateHandle() is called; a later call replaces the stored handle.
   */
  var savedStateHandle: SavedStateHandle? = null

  /**
   * Null until viewModelLifecycle() is called; a later call replaces the stored value.
   */
  var viewModelLifecycle: ViewModelLifecycle? = null

  /**
   * Both setters return this builder through apply, so calls chain. Their parameters are non-null
   * in Kotlin, so a null handed over from Java fails at the call rather than being stored.
   */
  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

  /**
   * Chains the same way as savedStateHandle(). The two setters can be called in either order
   * before build(), since each writes only its own field.
   */
  override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = apply { viewModelLifecycle = lifecycle }

  /**
   * Each call creates a separate ViewModelCImpl that receives only the singleton component. Every
   * view model built through it therefore draws its dependencies from singletonCImpl or from
   * objects constructed inside SwitchingProvider.get().
   */
  override fun build(): ViewModelComponent = `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl)
}

/**
 * A shorter name for the backquoted class, used by the self field and by SwitchingProvider's
 * constructor. It is the same type under another name, not a new type.
 */
typealias ViewModelCImpl = `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl`

/**
 * One component per created ViewModel: each provider id builds one view model class, and the map
 * keyed by class name is what Hilt's factory looks the requested class up in.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl`(
  @JvmField val singletonCImpl: SingletonCImpl
) : ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * Refers to this same instance. It is declared before the provider fields, so it is already set
   * when they are initialised, although those initialisers pass this directly.
   */
  @JvmField val viewModelCImpl: ViewModelCImpl = this

  /**
   * Each provider field pairs with the key of the same name in getHiltViewModelMap and with the
   * case of the same id in SwitchingProvider.get(). Ids run 0 to 39 in the same order as the map
   * entries. None is wrapped in DoubleCheck, so every get() builds a new view model. All 40
   * providers are created when this component is constructed, but no view model is built until a
   * get() call.
   */
  @JvmField val aboutViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 0)
  @JvmField val accountCountrySelectionViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 1)
  @JvmField val accountViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 2)
  @JvmField val baseCacheDataViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 3)
  @JvmField val baseDataStoreViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 4)
  @JvmField val basePlayerViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 5)
  @JvmField val baseViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 6)
  @JvmField val changePasswordViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 7)
  @JvmField val communicationLanguageViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 8)
  @JvmField val communicationViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 9)
  @JvmField val competitionViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 10)
  @JvmField val deleteAccountResultViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 11)
  @JvmField val deleteAccountViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 12)
  @JvmField val disasterViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 13)
  @JvmField val editProfileViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 14)
  @JvmField val eventPageViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 15)
  @JvmField val favoritesViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 16)
  @JvmField val forgotPasswordViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 17)
  @JvmField val homeFragmentViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 18)
  @JvmField val linkSocialAccountViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 19)
  @JvmField val loginArgsViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 20)
  @JvmField val loginEmailViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 21)
  @JvmField val railsViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 22)
  @JvmField val redirectDeeplinkViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 23)
  @JvmField val resultFragmentViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 24)
  @JvmField val searchViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 25)
  @JvmField val selectAPlanViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 26)
  @JvmField val selectCountryViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 27)
  @JvmField val selectLanguageViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 28)
  @JvmField val signUpCompleteWithSubFragmentViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 29)
  @JvmField val signUpViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 30)
  @JvmField val splashViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 31)
  @JvmField val subscriptionViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 32)
  @JvmField val tvGuideViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 33)
  @JvmField val tvLoginViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 34)
  @JvmField val updateUserInfoViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 35)
  @JvmField val updateVerifyPhoneViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 36)
  @JvmField val voucherViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 37)
  @JvmField val webViewViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 38)
  /**
   * Sorted by simple name, MainActivityViewModel would fall between LoginEmailViewModel (21) and
   * RailsViewModel (22). Keeping it at 39 leaves ids 22 to 38 where they are, and it is last in
   * the map as well.
   */
  @JvmField val mainActivityViewModelProvider: Provider<Any> = SwitchingProvider(singletonCImpl, this, 39)

  /**
   * Builds a new map on every call from 40 name and provider pairs. Guava's build() throws
   * IllegalArgumentException on a repeated key, so two entries with the same class name fail here
   * rather than one silently replacing the other. The casts to Provider<ViewModel> are erased at
   * runtime, so nothing here confirms that get() returns a ViewModel; a mismatch would only show
   * as a ClassCastException where the result is used. As a trace, the key ending in
   * about.AboutViewModel maps to aboutViewModelProvider, whose id 0 makes get() return
   * AboutViewModel(dataStoreRepository()).
   */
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

  /**
   * Every view model above is built from its id alone, with no arguments supplied by the caller.
   * This map is always empty, so any lookup in it finds nothing.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

/**
 * Builds the view model that belongs to the given id.
 */
class SwitchingProvider(
    val singletonCImpl: SingletonCImpl,
    val viewModelCImpl: ViewModelCImpl,
    val id: Int,
) : Provider<Any> {

    // Every call constructs a fresh view model, together with the use cases, data sources and
    // mappers created inline for it. Nothing is remembered between calls, so two get() calls on
    // the same provider give two separate instances. Arguments are positional, so each list has to
    // follow its view model's constructor order.
    override fun get(): Any {
        // Ids run from 0 to 39 (39 is MainActivityViewModel, added last) and follow the alphabetical order of the view model class names.
        // For example, AccountCountrySelectionViewModel (1) sorts before AccountViewModel (2), and
        // BaseViewModel (6) comes after BasePlayerViewModel (5). The numbers are positional, so
        // placing a new class in the middle of that order shifts every later case by one. Any id
        // outside 0..39 reaches the else branch and throws AssertionError carrying the id instead
        // of returning a value.
        when (id) {
            // Id 0 needs only the singleton's dataStoreRepository(). It is the case reached from
            // the AboutViewModel key.
            0 -> {
                return AboutViewModel(singletonCImpl.dataStoreRepository())
            }

            1 -> {
                // ConfigUseCase gets its own RepositoryDelegate around a newly built
                // ConfigRemoteDataSource, so it shares that data source with none of ids 13, 27
                // and 31, which build their own. InitMapper is also new on each call, while
                // logoutUseCase() comes from the singleton.
                return AccountCountrySelectionViewModel(
                    singletonCImpl.dataStoreRepository(),
                    ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonCImpl.apiClient()))),
                    singletonCImpl.logoutUseCase(),
                    InitMapper()
                )
            }

            2 -> {
                // The preference store comes from the singleton's providePreferenceStorageProvider
                // and is cast with as. If that provider ever yielded something other than a
                // DataStoreRepository, this line would throw ClassCastException when the view
                // model is requested. Other cases reach a repository through dataStoreRepository()
                // instead, which is a separate accessor.
                return AccountViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository, AccountUseCase(
                        RepositoryDelegate(AccountRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    singletonCImpl.logoutUseCase(),
                    ValidatePasswordUseCase(
                        singletonCImpl.passwordRepository()
                    ),
                    AccountMapper(),
                    singletonCImpl.updateProfileUseCase(),
                    UserMapper()
                )

            }

            3 -> {
                // Both stores arrive through singleton providers and are cast: the cache store
                // from provideCacheDataStoreProvider and the preferences from
                // providePreferenceStorageProvider. Either cast throws ClassCastException if its
                // provider yields another type.
                return BaseCacheDataViewModel(
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore,
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )
            }

            4 -> {
                // Only the preference store, fetched through the same cast as in id 2.
                return BaseDataStoreViewModel(singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository)

            }

            5 -> {
                // Fourteen arguments. PlayRemoteDataSource and BroadcastRemoteDataSource are
                // upcast to Any before DelegatingAdapter wraps them. TvGuideMapper and EventMapper
                // each get their own new HomeMapper, so this view model ends up holding two
                // separate HomeMapper instances.
                return BasePlayerViewModel(
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore,
                    singletonCImpl.dataStoreRepository(),
                    PlayerUseCase(DelegatingAdapter(PlayRemoteDataSource(singletonCImpl.apiClient()) as Any)),
                    BroadcastUseCase(DelegatingAdapter(BroadcastRemoteDataSource(singletonCImpl.apiClient()) as Any)),
                    singletonCImpl.tvGuideUseCase(),
                    GetEventUseCase(RepositoryDelegate(EventRemoteDataSource(singletonCImpl.apiClient()))),
                    GetContentDataUseCase(singletonCImpl.contentRepository()),
                    CdnMapper(),
                    MuxMapper(),
                    ChannelsMapper(),
                    TvGuideMapper(HomeMapper()),
                    MultiPlayMapper(),
                    EventMapper(HomeMapper()),
                    ContentDataMapper()
                )
            }

            6 -> {
                // Takes no arguments, so this case reads nothing from the singleton component.
                return BaseViewModel()
            }

            7 -> {
                // passwordRepository() is called once for each use case rather than once for the
                // view model, so each use case receives whatever that accessor returns on its own
                // call.
                return ChangePasswordViewModel(
                    ChangePasswordUseCase(singletonCImpl.passwordRepository()),
                    ResetPasswordUseCase(
                        singletonCImpl.passwordRepository()
                    )
                )
            }

            8 -> {
                // Receives the singleton's profile update use case and the preference store. The
                // store here is fetched through the cast provider, not through
                // dataStoreRepository().
                return CommunicationLanguageViewModel(
                    singletonCImpl.updateProfileUseCase(),
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )

            }

            9 -> {
                // updateProfileUseCase() and getCurrentUserUseCase() come from the singleton.
                // UserMapper is new for every view model, and the preference store is the last of
                // four arguments.
                return CommunicationViewModel(
                    singletonCImpl.updateProfileUseCase(),
                    singletonCImpl.getCurrentUserUseCase(),
                    UserMapper(),
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )

            }

            10 -> {
                return CompetitionViewModel(
                    GetCompetitionUseCase(singletonCImpl.contentRepository()),
                    GetTeamsUseCase(singletonCImpl.contentRepository()),
                    GetTeamUseCase(singletonCImpl.contentRepository()),
                    singletonCImpl.tvGuideUseCase(),
                    CompetitionMapper(HomeMapper()),
                    TeamsMapper(),
                    TeamMapper(HomeMapper()),
                    TvGuideMapper(HomeMapper()),
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore,
                    singletonCImpl.dataStoreRepository()
                )
            }

            11 -> {
                // Reuses the singleton's logoutUseCase() together with the cast preference store.
                // Unlike id 12, it builds no remote data source.
                return DeleteAccountResultViewModel(
                    singletonCImpl.logoutUseCase(),
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )

            }

            12 -> {
                // Builds a new AccountRemoteDataSource for this view model alone; ids 2 and 32
                // each build their own.
                return DeleteAccountViewModel(
                    DeleteAccountUseCase(
                        RepositoryDelegate(AccountRemoteDataSource(singletonCImpl.apiClient()))
                    )
                )
            }

            13 -> {
                // Each of the two disaster use cases gets its own ConfigRemoteDataSource and
                // RepositoryDelegate. One view model therefore holds two data source objects, each
                // built from a separate apiClient() call.
                return DisasterViewModel(
                    GetDisasterUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonCImpl.apiClient()))),
                    GetDisasterMessageUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonCImpl.apiClient()))),
                    singletonCImpl.dataStoreRepository()
                )
            }

            14 -> {
                // Uses the same password repository route as id 7 for password validation. It adds
                // the current-user use case, a new UserMapper and dataStoreRepository().
                return EditProfileViewModel(
                    ValidatePasswordUseCase(
                        singletonCImpl.passwordRepository()
                    ),
                    singletonCImpl.getCurrentUserUseCase(),
                    UserMapper(),
                    singletonCImpl.dataStoreRepository()
                )

            }

            15 -> {
                // sportBillyRepository() is called five times, once per sports-data use case, in
                // the order match, event, stats, head-to-head, standings. The Head2HeadMapper
                // comes from a singleton provider and is cast, so a different type from that
                // provider would throw ClassCastException here.
                return EventPageViewModel(
                    singletonCImpl.dataStoreRepository(),
                    GetMatchUseCase(singletonCImpl.sportBillyRepository()),
                    GetSportBillyEventUseCase(singletonCImpl.sportBillyRepository()),
                    GetStatsHead2HeadUseCase(singletonCImpl.sportBillyRepository()),
                    GetHeadToHeadUseCase(singletonCImpl.sportBillyRepository()),
                    GetStandingsHead2HeadUseCase(singletonCImpl.sportBillyRepository()),
                    singletonCImpl.provideHead2HeadMapperProvider.get() as Head2HeadMapper,
                    singletonCImpl.updateProfileUseCase(),
                    singletonCImpl.getCurrentUserUseCase()
                )
            }

            // Unlike every other case, the repository is fetched once into a local and passed to
            // all five favourites use cases. That makes them certain to share one instance.
            16 -> {
                // The favourites screens: channels and catch-ups (the test screen), genres, user
                // favourites, selection and the favourites menu, all over one favourites repository.
                val favoritesRepository = singletonCImpl.favoritesRepository()
                // The broadcast and content use cases take their own sources rather than the
                // favourites repository. FavMenuMapper is the only mapper here that takes a
                // HomeMapper.
                return FavoritesViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    BroadcastUseCase(DelegatingAdapter(BroadcastRemoteDataSource(singletonCImpl.apiClient()) as Any)),
                    ChannelsMapper(),
                    ContentUseCase(singletonCImpl.contentRepository()),
                    CatchUpsMapper(),
                    GetFavoritesGenreUseCase(favoritesRepository),
                    GetUserFavoritesUseCase(favoritesRepository),
                    GetFavoritesSelectionUseCase(favoritesRepository),
                    EditFavoritesUseCase(favoritesRepository),
                    GetFavMenuUseCase(favoritesRepository),
                    FavoritesGenreMapper(),
                    UserFavoritesMapper(),
                    FavSelectionMapper(),
                    FavMenuMapper(HomeMapper())
                )
            }

            17 -> {
                // A single dependency: the send-OTP-or-email use case over passwordRepository().
                // Id 36 builds another instance of this same use case.
                return ForgotPasswordViewModel(
                    ForgotPasswordSendOtpOrEmailUseCase(
                        singletonCImpl.passwordRepository()
                    )
                )

            }

            18 -> {
                // Pairs a home-menu use case over a new HomeRemoteDataSource with a
                // purchase-completion use case over subscriptionRepository(). It also reads the
                // preference repository and the cast cache store.
                return HomeFragmentViewModel(
                    GetHomeMenuUseCase(RepositoryDelegate(HomeRemoteDataSource(singletonCImpl.apiClient()))),
                    HomeMapper(),
                    CompletePurchaseUseCase(singletonCImpl.subscriptionRepository()),
                    singletonCImpl.dataStoreRepository(),
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore
                )
            }

            19 -> {
                // Each of the three social use cases wraps its own SocialRemoteDataSource in its
                // own DelegatingAdapter, so each view model gets three data source objects. These
                // adapters take the data source without the as Any upcast used in ids 5, 16, 20
                // and 34.
                return LinkSocialAccountViewModel(
                    GetSocialAccountsUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    LinkSocialMediasUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    UnLinkSocialMediasUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    singletonCImpl.dataStoreRepository()
                )
            }

            20 -> {
                // LoginArgsOnlineDataSources is upcast to Any before DelegatingAdapter wraps it.
                // Login goes through the singleton's loginUseCase(), and two new mappers are
                // created, one for login arguments and one for the login UI.
                return LoginArgsViewModel(
                    singletonCImpl.dataStoreRepository(),
                    LoginArgsUseCase(
                        DelegatingAdapter(LoginArgsOnlineDataSources(
                                singletonCImpl.apiClient()
                            ) as Any)
                    ),
                    singletonCImpl.loginUseCase(),
                    LoginArgsMapper(),
                    LoginUiMapper()
                )
            }

            21 -> {
                // Takes the cast preference store, loginUseCase() and a new LoginUiMapper, in the
                // same order as id 23.
                return LoginEmailViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    singletonCImpl.loginUseCase(),
                    LoginUiMapper()
                )

            }

            22 -> {
                // Uses no stores. Rails come from a new HomeRemoteDataSource and competitions from
                // contentRepository(), and each of the two mappers gets a separate HomeMapper.
                return RailsViewModel(
                    GetRailsUseCase(RepositoryDelegate(HomeRemoteDataSource(singletonCImpl.apiClient()))),
                    GetCompetitionsUseCase(singletonCImpl.contentRepository()),
                    RailsMapper(HomeMapper()),
                    RailsCompetitionMapper(HomeMapper())
                )
            }

            23 -> {
                // Built with exactly the same arguments as id 21. A change to one of these two
                // argument lists is not carried over to the other.
                return RedirectDeeplinkViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    singletonCImpl.loginUseCase(),
                    LoginUiMapper()
                )

            }

            24 -> {
                // A single dependency, the repository from dataStoreRepository(), as in id 0.
                return ResultFragmentViewModel(singletonCImpl.dataStoreRepository())

            }

            25 -> {
                // Suggestions and results each wrap a separate SearchRemoteDataSource.
                // SearchResultMapper is the only mapper here that needs a HomeMapper, and both
                // stores are read through cast providers.
                return SearchViewModel(
                    GetSearchSuggestionUseCase(
                        DelegatingAdapter(SearchRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    GetSearchResultUseCase(
                        DelegatingAdapter(SearchRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    SearchSuggestionMapper(),
                    SearchResultMapper(HomeMapper()),
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore,
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )
            }

            // The three use cases are passed in the order offers, basket, purchase. Each one sits
            // over its own subscriptionRepository() call, so the accessor runs three times for one
            // view model.
            26 -> {
                // The three subscription use cases each call createSubscriptionRepository()
                // separately. The mapper is created new for every view model.
                return SelectAPlanViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    GetOffersUseCase(singletonCImpl.subscriptionRepository()),
                    AddToBasketUseCase(singletonCImpl.subscriptionRepository()),
                    CompletePurchaseUseCase(singletonCImpl.subscriptionRepository()),
                    AppMapper()
                )
            }

            27 -> {
                // Uses the same config use case and InitMapper as id 1, but without
                // logoutUseCase(). Each of the two builds its own ConfigRemoteDataSource.
                return SelectCountryViewModel(
                    singletonCImpl.dataStoreRepository(),
                    ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonCImpl.apiClient()))),
                    InitMapper()
                )

            }

            28 -> {
                // Only the preference store, fetched through the cast provider as in id 4.
                return SelectLanguageViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )

            }

            29 -> {
                // Two subscription use cases, each over its own subscriptionRepository() call,
                // plus the cast preference store. Unlike id 30, it is given no login use case.
                return SignUpCompleteWithSubFragmentViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    AddToBasketUseCase(singletonCImpl.subscriptionRepository()),
                    CompletePurchaseUseCase(singletonCImpl.subscriptionRepository())
                )
            }

            30 -> {
                // SignUpUseCase and ResendEmailUseCase each build a separate
                // SignUpRemoteDataSource, and the basket use case reaches subscriptionRepository()
                // as in id 29. loginUseCase(), LoginUiMapper and UserMapper complete the seven
                // arguments.
                return SignUpViewModel(
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository,
                    SignUpUseCase(RepositoryDelegate(SignUpRemoteDataSource(singletonCImpl.apiClient()))),
                    AddToBasketUseCase(singletonCImpl.subscriptionRepository()),
                    ResendEmailUseCase(
                        RepositoryDelegate(SignUpRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    singletonCImpl.loginUseCase(),
                    LoginUiMapper(),
                    UserMapper()
                )

            }

            31 -> {
                // Takes config, current user and dataStoreRepository(). The config use case has
                // the same shape as in ids 1 and 27, with its own ConfigRemoteDataSource.
                return SplashViewModel(
                    ConfigUseCase(RepositoryDelegate(ConfigRemoteDataSource(singletonCImpl.apiClient()))),
                    InitMapper(),
                    singletonCImpl.getCurrentUserUseCase(),
                    singletonCImpl.dataStoreRepository()
                )

            }

            // The get-subscriptions and cancel-order use cases each call subscriptionRepository()
            // separately. The preference store, the last of six arguments, is fetched through the
            // cast provider.
            32 -> {
                // AccountUseCase is built with its own AccountRemoteDataSource, separate from the
                // one the account screen uses. The mapper is created per call.
                return SubscriptionViewModel(
                    AccountUseCase(
                        RepositoryDelegate(AccountRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    GetSubscriptionsUseCase(singletonCImpl.subscriptionRepository()),
                    CancelOrderUseCase(singletonCImpl.subscriptionRepository()),
                    SubscriptionMapper(),
                    AccountMapper(),
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )
            }

            33 -> {
                // The tv guide use case comes from the singleton accessor, as in ids 5 and 10.
                // TvGuideMapper gets its own HomeMapper, and both stores come through cast
                // providers.
                return TvGuideViewModel(
                    singletonCImpl.tvGuideUseCase(),
                    TvGuideMapper(HomeMapper()),
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore,
                    singletonCImpl.providePreferenceStorageProvider.get() as DataStoreRepository
                )

            }

            34 -> {
                // One argument: a TvLogin use case over a DelegatingAdapter, whose
                // TvLoginRemoteDataSource is upcast to Any.
                return TvLoginViewModel(
                    TvLoginUseCase(DelegatingAdapter(TvLoginRemoteDataSource(singletonCImpl.apiClient()) as Any))
                )
            }

            35 -> {
                // Shares two kinds of dependency with id 36: the singleton's profile update use
                // case and an UpdatePhoneOtpUseCase over a new ProfileRemoteDataSource. It adds
                // the current user, UserMapper and dataStoreRepository().
                return UpdateUserInfoViewModel(
                    singletonCImpl.updateProfileUseCase(),
                    UpdatePhoneOtpUseCase(
                        RepositoryDelegate(ProfileRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    singletonCImpl.getCurrentUserUseCase(),
                    UserMapper(),
                    singletonCImpl.dataStoreRepository()
                )

            }

            36 -> {
                // passwordRepository() is called twice, once for OTP verification and once for
                // sending the OTP or email. The phone OTP use case has its own new
                // ProfileRemoteDataSource.
                return UpdateVerifyPhoneViewModel(
                    singletonCImpl.updateProfileUseCase(),
                    UpdatePhoneOtpUseCase(
                        RepositoryDelegate(ProfileRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    VerifyOtpForResetPasswordUseCase(
                        singletonCImpl.passwordRepository()
                    ),
                    ForgotPasswordSendOtpOrEmailUseCase(
                        singletonCImpl.passwordRepository()
                    )
                )
            }

            37 -> {
                // Validation and redemption each get their own subscriptionRepository() call and
                // their own new mapper. dataStoreRepository() is passed last.
                return VoucherViewModel(
                    ValidateVoucherUseCase(singletonCImpl.subscriptionRepository()),
                    RedeemVoucherUseCase(singletonCImpl.subscriptionRepository()),
                    ValidateVoucherMapper(),
                    RedeemVoucherMapper(),
                    singletonCImpl.dataStoreRepository()
                )
            }

            38 -> {
                // LinkSocialMediasUseCase here wraps a new SocialRemoteDataSource of its own,
                // separate from the three made for id 19.
                return WebViewViewModel(
                    singletonCImpl.loginUseCase(),
                    LoginUiMapper(),
                    LinkSocialMediasUseCase(
                        DelegatingAdapter(SocialRemoteDataSource(singletonCImpl.apiClient()))
                    ),
                    singletonCImpl.dataStoreRepository()
                )
            }

            // MainActivityViewModel comes last so the alphabetical ids above keep their numbers.
            39 -> {
                // Uses the same loginUseCase() and a new LoginUiMapper as the other login-related
                // ids. It adds both stores: dataStoreRepository() and the cast cache store.
                return MainActivityViewModel(
                    singletonCImpl.loginUseCase(),
                    LoginUiMapper(),
                    singletonCImpl.dataStoreRepository(),
                    singletonCImpl.provideCacheDataStoreProvider.get() as CacheStore
                )
            }

            else -> throw AssertionError(id)
        }
    }
}
}
