/*
 * A base fragment that builds its generated component lazily and injects dependencies on attach.
 * Both onAttach overloads create the componentManager Context once and inject once; getContext and
 * the layout inflater use that object instead of the raw host context. Injection casts this
 * fragment to RedirectDeeplinkFragment.
 */
package app.navigation.args;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkFragment;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import app.components.GeneratedComponentManager;
import app.di.ActivityComponentImpl;
import app.di.AppComponent;
import app.inject.DeeplinkResolver;
import app.viewmodel.ViewModelFactories;
import serial.descriptor.Preconditions;

public abstract class BaseHiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null test in generatedComponent sees a fully assigned value.
     */
    public volatile h_2 generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean componentContextRetained;

    public boolean injected = false;

    public j_2 componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 fragmentContextWrapper = this.componentManager;
        // A second attach passes only if h_2.c on the existing componentManager returns this same
        // activity; the first attach, with no componentManager yet, always passes.
        Preconditions.checkState((fragmentContextWrapper == null || h_2.c(fragmentContextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    public final void initComponentManager() {
        // Built only once; later calls keep the first componentManager even if the context
        // changes.
        if (this.componentManager == null) {
            this.componentManager = new j_2(super.getContext(), this);
            this.componentContextRetained = Preconditions.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // The flag keeps injection to one run, however many times either onAttach overload calls
        // it.
        if (!this.injected) {
            this.injected = true;
            // These casts need the component to be an ActivityComponentImpl and this fragment a
            // RedirectDeeplinkFragment; anything else throws ClassCastException.
            RedirectDeeplinkFragmentInjector injector = (RedirectDeeplinkFragmentInjector) generatedComponent();
            RedirectDeeplinkFragment fragment = (RedirectDeeplinkFragment) this;
            AppComponent appComponent = ((ActivityComponentImpl) injector).appComponent;
            // The resolver is built from its provider, while the three helpers are taken from
            // their providers with get().
            fragment.deeplinkResolver = DeeplinkResolver.create(appComponent.deeplinkResolverProvider);
            fragment.brazeHelper = (BrazeHelper) appComponent.brazeHelperProvider.get();
            fragment.appsFlyerHelper = (AppsFlyerHelper) appComponent.appsFlyerHelperProvider.get();
            fragment.firebaseHelper = (FirebaseHelper) appComponent.firebaseHelperProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller under the lock creates the h_2, and later
        // calls skip the lock.
        if (this.generatedComponentManager == null)
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null)
                    this.generatedComponentManager = new h_2(this);
            }
        return this.generatedComponentManager.a();
    }

    @Override
    public final Context getContext() {
        // With no host context and componentContextRetained false, returns null; otherwise it
        // makes sure componentManager exists and returns it rather than the host context.
        if (super.getContext() == null && !this.componentContextRetained)
            return null;
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to ViewModelFactories.forFragment and returns its
        // result.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a new j_2 built from the original inflater and this
        // fragment.
        return layoutInflater.cloneInContext(new j_2(layoutInflater, this));
    }
}
