/*
 * Builds one ViewModel per call. It makes a fresh ComponentDataStore, fills forty provider fields,
 * pairs each provider with a ViewModel class name, and picks the provider whose name matches the
 * requested class. The wrapper given to the constructor supplies the AppComponent that every
 * provider is built with. The store, all forty providers and the name table are rebuilt on each
 * call, and only the matched provider's get is invoked. The returned ViewModel carries a close
 * callback tied to a registry made in the same call.
 */
package app.viewmodel;

import serial.descriptor.Logger2;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.r_2;

import checks.SizeChecks;
import providers.Provider;
import wrappers.ChipGroupWrapper;
import app.di.AppComponent;
import di.ComponentDataStore;
import app.di.SwitchingProvider;

/**
 * 复杂的 Hilt 专用工厂 (Specialized Hilt Factory)。
 * <p>
 * 异常检测: 如果在类名到 Provider 的映射表中找不到请求的 ViewModel，它不会悄悄失败，而是抛出一个 IllegalStateException。
 * <p>
 * 逻辑步骤：
 * 1. 创建一个 CloseableRegistry，并把它的 closeAll 注册为 ViewModel 的关闭回调。
 * 2. 构建当前 ViewModel 专属的组件，为其填入 40 个 SwitchingProvider。
 * 3. 通过入口点取得该组件，按 ViewModel 类名建立 Provider 映射表。
 * 4. 返回实例: 按请求的类名查找 Provider，返回它创建的 ViewModel 实例。
 */
public final class HiltSavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Read on every create for its appComponent; the cast to AppComponent throws
     * ClassCastException if the wrapper holds another type.
     */
    public final ChipGroupWrapper entryPointProvider;

    /**
     * Stores the wrapper only; all building of the component and its providers happens in each
     * create call.
     */
    public HiltSavedStateViewModelFactory(ChipGroupWrapper entryPointProvider) {
        this.entryPointProvider = entryPointProvider;
    }

    /**
     * Called through AbstractSavedStateViewModelFactory, which supplies the key and the
     * SavedStateHandle. The key is not read here, and the handle is only checked for null.
     */
    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // Each ViewModel gets its own registry, so closing one ViewModel never touches another's
        // registry; nothing is added to it in this method.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // Local alias for the field; each of the forty constructor calls below reads appComponent
        // from it again.
        ChipGroupWrapper chipGroupWrapper = entryPointProvider;
        // getClass on a null handle throws NullPointerException, so a missing handle fails here
        // before any provider is built.
        handle.getClass();
        // A new store on each call means that two ViewModels made by this factory never share the
        // provider objects.
        ComponentDataStore componentDataStore = new ComponentDataStore();
        // Each providerNN gets index NN minus one, so provider01 gets 0. All forty share the same
        // AppComponent and this store, and every field must be set before the fields are read
        // below.
        componentDataStore.provider01 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 0);
        componentDataStore.provider02 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 1);
        componentDataStore.provider03 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 2);
        componentDataStore.provider04 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 3);
        componentDataStore.provider05 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 4);
        componentDataStore.provider06 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 5);
        componentDataStore.provider07 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 6);
        componentDataStore.provider08 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 7);
        componentDataStore.provider09 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 8);
        componentDataStore.provider10 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 9);
        componentDataStore.provider11 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 10);
        componentDataStore.provider12 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 11);
        componentDataStore.provider13 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 12);
        componentDataStore.provider14 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 13);
        componentDataStore.provider15 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 14);
        componentDataStore.provider16 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 15);
        componentDataStore.provider17 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 16);
        componentDataStore.provider18 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 17);
        componentDataStore.provider19 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 18);
        componentDataStore.provider20 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 19);
        componentDataStore.provider21 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 20);
        componentDataStore.provider22 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 21);
        componentDataStore.provider23 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 22);
        componentDataStore.provider24 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 23);
        componentDataStore.provider25 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 24);
        componentDataStore.provider26 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 25);
        componentDataStore.provider27 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 26);
        componentDataStore.provider28 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 27);
        componentDataStore.provider29 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 28);
        componentDataStore.provider30 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 29);
        componentDataStore.provider31 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 30);
        componentDataStore.provider32 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 31);
        componentDataStore.provider33 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 32);
        componentDataStore.provider34 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 33);
        componentDataStore.provider35 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 34);
        componentDataStore.provider36 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 35);
        componentDataStore.provider37 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 36);
        componentDataStore.provider38 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 37);
        componentDataStore.provider39 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 38);
        // The fortieth provider uses index 39. Adding a ViewModel needs a new field, the next
        // index here, and a matching b call below in the same position.
        componentDataStore.provider40 = new SwitchingProvider((AppComponent) chipGroupWrapper.appComponent, componentDataStore, 39);
        // The entry point for the store is cast back to ComponentDataStore, and the provider
        // fields are read from that returned object rather than from the local store.
        ComponentDataStore entryPointComponent = (ComponentDataStore) Logger2.getEntryPoint(componentDataStore, ViewModelComponentEntryPoint.class);
        // Throws only for a negative value. Forty matches the number of b calls that follow, so
        // changing the number of entries means changing this value and the size passed to r_2.
        SizeChecks.checkNonnegative(40, "expectedSize");
        // 类名 -> Provider 映射表
        r_2 builder = new r_2(40);
        // Each string is paired with the provider of the same ordinal, so the nth name goes with
        // provider n. For example, the FavoritesViewModel name is paired with provider17.
        builder.b("com.zalvara.connect.presentation.core.account.about.AboutViewModel", entryPointComponent.provider01);
        builder.b("com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionViewModel", entryPointComponent.provider02);
        builder.b("com.zalvara.connect.presentation.core.account.AccountViewModel", entryPointComponent.provider03);
        builder.b("com.zalvara.connect.presentation.base.BaseCacheDataViewModel", entryPointComponent.provider04);
        builder.b("com.zalvara.connect.presentation.base.BaseDataStoreViewModel", entryPointComponent.provider05);
        builder.b("com.zalvara.connect.presentation.player.base.BasePlayerViewModel", entryPointComponent.provider06);
        builder.b("com.zalvara.connect.presentation.base.BaseViewModel", entryPointComponent.provider07);
        builder.b("com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel", entryPointComponent.provider08);
        builder.b("com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewModel",
                entryPointComponent.provider09);
        builder.b("com.zalvara.connect.presentation.core.account.communications.CommunicationViewModel", entryPointComponent.provider10);
        builder.b("com.zalvara.connect.presentation.competition.CompetitionViewModel", entryPointComponent.provider11);
        builder.b("com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResultViewModel",
                entryPointComponent.provider12);
        builder.b("com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel", entryPointComponent.provider13);
        builder.b("com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel", entryPointComponent.provider14);
        builder.b("com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel", entryPointComponent.provider15);
        builder.b("com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel", entryPointComponent.provider16);
        builder.b("com.zalvara.connect.presentation.core.favorites.FavoritesViewModel", entryPointComponent.provider17);
        builder.b("com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel", entryPointComponent.provider18);
        builder.b("com.zalvara.connect.presentation.core.home.HomeFragmentViewModel", entryPointComponent.provider19);
        builder.b("com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel", entryPointComponent.provider20);
        builder.b("com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel", entryPointComponent.provider21);
        builder.b("com.zalvara.connect.presentation.login.login.LoginEmailViewModel", entryPointComponent.provider22);
        builder.b("com.zalvara.connect.presentation.MainActivityViewModel", entryPointComponent.provider23);
        builder.b("com.zalvara.connect.presentation.core.home.rails.RailsViewModel", entryPointComponent.provider24);
        builder.b("com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkViewModel", entryPointComponent.provider25);
        builder.b("com.zalvara.connect.presentation.base.error.ResultFragmentViewModel", entryPointComponent.provider26);
        builder.b("com.zalvara.connect.presentation.core.search.SearchViewModel", entryPointComponent.provider27);
        builder.b("com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel", entryPointComponent.provider28);
        builder.b("com.zalvara.connect.presentation.Splash.country.SelectCountryViewModel", entryPointComponent.provider29);
        builder.b("com.zalvara.connect.presentation.core.account.language.SelectLanguageViewModel", entryPointComponent.provider30);
        builder.b("com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel", entryPointComponent.provider31);
        builder.b("com.zalvara.connect.presentation.login.signup.SignUpViewModel", entryPointComponent.provider32);
        builder.b("com.zalvara.connect.presentation.Splash.SplashViewModel", entryPointComponent.provider33);
        builder.b("com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel", entryPointComponent.provider34);
        builder.b("com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel", entryPointComponent.provider35);
        builder.b("com.zalvara.connect.presentation.core.account.tvLogin.TvLoginViewModel", entryPointComponent.provider36);
        builder.b("com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel", entryPointComponent.provider37);
        builder.b("com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel", entryPointComponent.provider38);
        builder.b("com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel", entryPointComponent.provider39);
        // Last of the forty entries. A class name that DelegatingViewModelFactory routes here but
        // that is not listed reaches the exception below.
        builder.b("com.zalvara.connect.presentation.webview.WebViewViewModel", entryPointComponent.provider40);
        // The key is modelClass.getName, so it must match a listed string exactly, including
        // package and case. Requesting the SearchViewModel class by its full name finds
        // provider27; a name that is absent gives null.
        Provider provider = (Provider) builder.a().get(modelClass.getName());
        // Throws rather than returning null, and names the requested class in the message.
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        // Only the matched provider's get is called. Its result is cast to ViewModel, which throws
        // ClassCastException if the provider yields another type.
        ViewModel viewModel = (ViewModel) provider.get();
        // addCloseable makes the ViewModel run closeAll when it is cleared. closeAll throws unless
        // it runs on the main thread, and also throws if the registry's set is not empty.
        viewModel.addCloseable(closeableRegistry::closeAll);
        return viewModel;
    }
}
