/*
 * Holds the application component and an ActivityRetainedComponentImpl, and can be cast to the
 * injector interfaces it lists. Its one method, createViewModelFactory, assembles a
 * ViewModelFactoryInputs from a fixed set of class-name strings and a ChipGroupWrapper that points
 * back at the application component. Each call builds both from scratch, so calls share nothing
 * except appModule itself.
 */
package app.di;

import app.viewmodel.ViewModelFactoryInputs;

import chipgroup.ChipGroupWrapper;

import com.google.common.collect.ImmutableSet;

public final class HiltApplicationComponent implements app.main.MainActivityInjector,
        app.screens.ScreenActivityInjector, app.screens.ScreenHostInjector, app.host.HostActivityInjector,
        base.ui.BaseActivityInjector, app.viewmodel.ViewModelFactoryEntryPoint,
        dagger.hilt.android.internal.managers.i_2, components.GeneratedComponent {

    /**
     * Always this same instance, assigned in the constructor.
     */
    public final HiltApplicationComponent componentSelf;
    public final AppComponent appModule;
    /**
     * Despite its name, holds the ActivityRetainedComponentImpl passed in; it and appModule are
     * final and set only in the constructor.
     */
    public final ActivityRetainedComponentImpl activityComponent;

    public HiltApplicationComponent(
            AppComponent appModuleParam,
            ActivityRetainedComponentImpl activityRetainedComponentImplParam
    ) {
        this.componentSelf = this;
        this.appModule = appModuleParam;
        this.activityComponent = activityRetainedComponentImplParam;
    }

    /**
     * Returns a new ViewModelFactoryInputs on each call; nothing is cached, so repeated calls
     * allocate a new set and wrapper every time.
     */
    public ViewModelFactoryInputs createViewModelFactory() {
        // Guava's of overload takes six elements plus an array of the rest, so the six literals
        // and the 34 array entries form one set of 40 names. The set keeps insertion order and
        // would drop a repeated name silently. The entries are plain string literals, not class
        // references, so nothing here checks that each still names an existing class.
        ImmutableSet keys = ImmutableSet.of("com.zalvara.connect.presentation.core.account.about.AboutViewModel",
                "com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionViewModel",
                "com.zalvara.connect.presentation.core.account.AccountViewModel",
                "com.zalvara.connect.presentation.base.BaseCacheDataViewModel",
                "com.zalvara.connect.presentation.base.BaseDataStoreViewModel",
                "com.zalvara.connect.presentation.player.base.BasePlayerViewModel",
                new String[]{"com.zalvara.connect.presentation.base.BaseViewModel",
                "com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel",
                "com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewModel",
                "com.zalvara.connect.presentation.core.account.communications.CommunicationViewModel",
                "com.zalvara.connect.presentation.competition.CompetitionViewModel",
                "com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResultViewModel",
                "com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel",
                "com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel",
                "com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel",
                "com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel",
                "com.zalvara.connect.presentation.core.favorites.FavoritesViewModel",
                "com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel",
                "com.zalvara.connect.presentation.core.home.HomeFragmentViewModel",
                "com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel",
                "com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel",
                "com.zalvara.connect.presentation.login.login.LoginEmailViewModel",
                "com.zalvara.connect.presentation.MainActivityViewModel",
                "com.zalvara.connect.presentation.core.home.rails.RailsViewModel",
                "com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkViewModel",
                "com.zalvara.connect.presentation.base.error.ResultFragmentViewModel",
                "com.zalvara.connect.presentation.core.search.SearchViewModel",
                "com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel",
                "com.zalvara.connect.presentation.Splash.country.SelectCountryViewModel",
                "com.zalvara.connect.presentation.core.account.language.SelectLanguageViewModel",
                "com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel",
                "com.zalvara.connect.presentation.login.signup.SignUpViewModel",
                "com.zalvara.connect.presentation.Splash.SplashViewModel",
                "com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel",
                "com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel",
                "com.zalvara.connect.presentation.core.account.tvLogin.TvLoginViewModel",
                "com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel",
                "com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel",
                "com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel",
                "com.zalvara.connect.presentation.webview.WebViewViewModel"});
        // The wrapper's component field is set after construction, so it carries the application
        // component only from the next line on; it receives the same appModule reference, not a
        // copy.
        ChipGroupWrapper wrapper = new ChipGroupWrapper();
        wrapper.component = appModule;
        return new ViewModelFactoryInputs(keys, wrapper);
    }
}
