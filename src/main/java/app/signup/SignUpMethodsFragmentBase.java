/*
 * Prepares SignUpMethodsFragment for Dagger Hilt injection: a lazily built component, j_2 wrappers
 * for the context and layout inflater, and one-time field injection on attach. Each onAttach
 * overload attaches the superclass, builds the component manager from the superclass context, and
 * calls injectFragment. injectFragment fills dialogHelper, two login managers from static
 * AppComponent methods, a freshly built social-media adapter and three helpers from component
 * providers.
 */
package app.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import activity.BaseViewModelFragment;

import inject.DeeplinkResolver;

import app.account.adapter.SocialMediaAdapter;
import app.di.ActivityComponentImpl;
import app.di.AppComponent;

import app.text.GeneralUtils;

import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import serial.descriptor.Preconditions;

import component.GeneratedComponentManager;

public abstract class SignUpMethodsFragmentBase<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built by ensureComponentManager only once the superclass context is non-null, then reused
     * for every getContext call.
     */
    public j_2 componentManager;
    public volatile h_2 cachedComponent;
    /**
     * Set from Preconditions.isContextReady at manager creation; getContext consults it once the
     * superclass context is null.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only a caller that finds no component takes the lock and creates
        // h_2, and the volatile field publishes it.
        if (this.cachedComponent == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponent == null) {
                    this.cachedComponent = new h_2(this);
                }
            }
        }
        return this.cachedComponent.a();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 fragmentContextWrapper = this.componentManager;
        // Passes on a first attach because no manager exists; later it throws unless h_2.c of the
        // existing manager is this same activity.
        Preconditions.checkState(fragmentContextWrapper == null || h_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new j_2(context, this);
            this.contextReady = Preconditions.isContextReady(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // Raised before the lookups, so a failure below still counts as injected and is not
        // retried on a later attach.
        this.injected = true;
        SignUpMethodsFragment_GeneratedInjector generatedInjector = (SignUpMethodsFragment_GeneratedInjector) generatedComponent();
        // Throws ClassCastException unless the concrete subclass is SignUpMethodsFragment.
        SignUpMethodsFragment signUpMethodsFragment = (SignUpMethodsFragment) this;
        AppComponent appComponent = ((ActivityComponentImpl) generatedInjector).applicationComponent;
        signUpMethodsFragment.dialogHelper = DeeplinkResolver.resolve(appComponent.dialogHelper);
        // The login managers are produced by static AppComponent methods that take the component,
        // not by provider get() calls.
        signUpMethodsFragment.googleLoginManager = AppComponent.provideGoogleLoginManager(appComponent);
        signUpMethodsFragment.facebookLoginManager = AppComponent.provideFacebookLoginManager(appComponent);
        // A new adapter is built per injection, with its diff callback obtained from
        // GeneralUtils.newDiffCallback.
        signUpMethodsFragment.signUpSocialMediaAdapter = new SocialMediaAdapter(GeneralUtils.newDiffCallback("diffCallback"));
        // The remaining helpers come from provider get() calls, each cast to its field's type.
        signUpMethodsFragment.brazeHelper = (BrazeHelper) appComponent.brazeHelper.get();
        signUpMethodsFragment.appsFlyerHelper = (AppsFlyerHelper) appComponent.appsFlyerHelper.get();
        signUpMethodsFragment.firebaseHelper = (FirebaseHelper) appComponent.firebaseHelper.get();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }
}
