/*
 * Creates injected ViewModels on demand. Each create call builds a new ViewModel-level component
 * linked to the singleton component held by the constructor argument, and fills it with 39 indexed
 * providers. It then looks up the requested class by its fully qualified name, and the matched
 * provider supplies the instance. A closeable that clears a fresh retained lifecycle is attached
 * to that instance. A class with no entry ends in an IllegalStateException. Nothing is cached
 * between calls, so each ViewModel gets its own component, its own providers and its own lifecycle
 * object.
 */
package dagger.hilt.android.internal.lifecycle;

import androidx.datastore.core.AtomicInt;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.tracing.Trace;

import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;

import java.io.Closeable;

import javax.inject.Provider;

/**
 * Subclass of AbstractSavedStateViewModelFactory whose only override here is the three-argument
 * create; its one field is read anew on every call.
 */
public final class HiltViewModelFactory$1 extends AbstractSavedStateViewModelFactory {
    /**
     * Holder of the singleton component: create casts its delegate field to the singleton
     * component type on each call, so the delegate is read at call time rather than at
     * construction, and a delegate of any other type fails there with ClassCastException.
     */
    public final AtomicInt viewModelComponentBuilder;

    /**
     * Stores the holder only; no component or provider is built until create runs.
     */
    public HiltViewModelFactory$1(AtomicInt atomicInt) {
        this.viewModelComponentBuilder = atomicInt;
    }

    /**
     * Work runs in a fixed order: lifecycle object, component with its provider fields,
     * entry-point cast, name lookup, then closeable registration. Building the 39 provider objects
     * does not by itself call get on any of them; only the single provider matched by name has
     * get() called, so one call yields one ViewModel.
     */
    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        // Made fresh per call and reached later only through the closeable built from its
        // dispatchOnCleared method, so clearing one ViewModel touches only its own lifecycle
        // object.
        final RetainedLifecycleImpl retainedLifecycleImpl = new RetainedLifecycleImpl();
        // Same singleton component for every call; it is handed to every provider below along with
        // the new component.
        DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = (DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl) this.viewModelComponentBuilder.delegate;
        // Starts with no providers; every provider field must be assigned before the entry-point
        // step, because the lookup reads the fields through that cast result.
        DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl();
        // These 39 fields all hold a SwitchingProvider built from the same two components and
        // differ only in the int index, 0 to 38, so the index is what tells them apart; when
        // adding one, keep the field, its index and its map entry in step.
        viewModelCImpl.aboutViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 0);
        viewModelCImpl.accountCountrySelectionViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 1);
        viewModelCImpl.accountViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 2);
        viewModelCImpl.baseCacheDataViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 3);
        viewModelCImpl.baseDataStoreViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 4);
        viewModelCImpl.basePlayerViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 5);
        viewModelCImpl.baseViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 6);
        viewModelCImpl.changePasswordViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 7);
        viewModelCImpl.communicationLanguageViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 8);
        viewModelCImpl.communicationViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 9);
        viewModelCImpl.competitionViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 10);
        viewModelCImpl.deleteAccountResultViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 11);
        viewModelCImpl.deleteAccountViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 12);
        viewModelCImpl.disasterViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 13);
        viewModelCImpl.editProfileViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 14);
        viewModelCImpl.eventPageViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 15);
        viewModelCImpl.favoritesViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 16);
        viewModelCImpl.forgotPasswordViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 17);
        viewModelCImpl.homeFragmentViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 18);
        viewModelCImpl.linkSocialAccountViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 19);
        viewModelCImpl.loginArgsViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 20);
        viewModelCImpl.loginEmailViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 21);
        viewModelCImpl.railsViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 22);
        viewModelCImpl.redirectDeeplinkViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 23);
        viewModelCImpl.resultFragmentViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 24);
        viewModelCImpl.searchViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 25);
        viewModelCImpl.selectAPlanViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 26);
        viewModelCImpl.selectCountryViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 27);
        viewModelCImpl.selectLanguageViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 28);
        viewModelCImpl.signUpCompleteWithSubFragmentViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 29);
        viewModelCImpl.signUpViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 30);
        viewModelCImpl.splashViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 31);
        viewModelCImpl.subscriptionViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 32);
        viewModelCImpl.tvGuideViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 33);
        viewModelCImpl.tvLoginViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 34);
        viewModelCImpl.updateUserInfoViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 35);
        viewModelCImpl.updateVerifyPhoneViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 36);
        viewModelCImpl.voucherViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 37);
        // Highest index is 38, giving 39 providers, which matches the size passed to the check and
        // to the builder below.
        viewModelCImpl.webViewViewModelProvider = new DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, viewModelCImpl, 38);
        // Passes the component through Trace.get with the entry-point interface, then casts the
        // result back to the component class; if the result were of another type this cast would
        // throw ClassCastException, and every provider read below comes from build.
        DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl build = (DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCImpl) (HiltViewModelFactory$ViewModelFactoriesEntryPoint) Trace.get(viewModelCImpl, HiltViewModelFactory$ViewModelFactoriesEntryPoint.class);
        // Map of each @HiltViewModel class name to its provider
        Maps.checkNonnegative(39, "expectedSize");
        // Sized to 39, the number of put calls that follow; adding or removing a ViewModel means
        // changing this count and the check above together.
        Splitter mapBuilder = new Splitter(39);
        // Keys are fully qualified class names in the same form cls.getName() returns below, so a
        // nested class would have to be listed under its binary name containing '$'.
        mapBuilder.put("com.zalvara.connect.presentation.core.account.about.AboutViewModel", build.aboutViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionViewModel", build.accountCountrySelectionViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.AccountViewModel", build.accountViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.base.BaseCacheDataViewModel", build.baseCacheDataViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.base.BaseDataStoreViewModel", build.baseDataStoreViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.player.base.BasePlayerViewModel", build.basePlayerViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.base.BaseViewModel", build.baseViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel", build.changePasswordViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewModel", build.communicationLanguageViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.communications.CommunicationViewModel", build.communicationViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.competition.CompetitionViewModel", build.competitionViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResultViewModel", build.deleteAccountResultViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel", build.deleteAccountViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel", build.disasterViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel", build.editProfileViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel", build.eventPageViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.favorites.FavoritesViewModel", build.favoritesViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel", build.forgotPasswordViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.home.HomeFragmentViewModel", build.homeFragmentViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel", build.linkSocialAccountViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel", build.loginArgsViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.login.login.LoginEmailViewModel", build.loginEmailViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.home.rails.RailsViewModel", build.railsViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkViewModel", build.redirectDeeplinkViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.base.error.ResultFragmentViewModel", build.resultFragmentViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.search.SearchViewModel", build.searchViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel", build.selectAPlanViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.Splash.country.SelectCountryViewModel", build.selectCountryViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.language.SelectLanguageViewModel", build.selectLanguageViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel", build.signUpCompleteWithSubFragmentViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.login.signup.SignUpViewModel", build.signUpViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.Splash.SplashViewModel", build.splashViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel", build.subscriptionViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel", build.tvGuideViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.tvLogin.TvLoginViewModel", build.tvLoginViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel", build.updateUserInfoViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel", build.updateVerifyPhoneViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel", build.voucherViewModelProvider);
        mapBuilder.put("com.zalvara.connect.presentation.webview.WebViewViewModel", build.webViewViewModelProvider);
        // Example: if cls.getName() equals the first key, this returns
        // build.aboutViewModelProvider, the provider built with index 0; a name not among the 39
        // keys returns null and falls through to the throw.
        Provider provider = (Provider) mapBuilder.buildOrThrow().get(cls.getName());
        if (provider != null) {
            // The only get() call in the method; the cast throws ClassCastException if the
            // provider yields something that is not a ViewModel.
            ViewModel viewModel = (ViewModel) provider.get();
            // Clears the retained lifecycle when the ViewModel is cleared
            Closeable closeable = retainedLifecycleImpl::dispatchOnCleared;
            // When mCloseables is null the closeable is not registered, so dispatchOnCleared is
            // never reached from this ViewModel, though the instance is still returned.
            if (viewModel.mCloseables != null) {
                // Locks the list itself, so this add is serialized with any other code that
                // synchronizes on the same list.
                synchronized (viewModel.mCloseables) {
                    viewModel.mCloseables.add(closeable);
                }
                return viewModel;
            }
            return viewModel;
        }
        // Reached when the name has no provider, for example a class routed here by the outer
        // factory's key set but missing from the 39 entries above.
        throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + cls.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
    }
}
