/*
 * Base class that SignUpMethodsFragment extends, hooking Dagger Hilt into the fragment lifecycle.
 * On attach it builds a fragment-bound context wrapper and then runs inject once. Inject fills the
 * fragment's dialog helper, two login managers, a list adapter and three SDK helper fields from
 * the singleton component. The component comes from a FragmentComponentManager created lazily
 * under a lock. getContext and onGetLayoutInflater return wrapped contexts, and view models use
 * Hilt's factory.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SignUpMethodsFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created on first use and then kept, so every later getContext returns the same object.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set together with the wrapper; decides whether getContext returns null before the fragment
     * is attached.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile to support the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject a one-time step per fragment instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // Throws with this message when the fragment re-attaches to an activity other than the one
        // its existing wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before inject runs.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Runs only while the field is null, so the wrapper from the first attach is reused
            // afterwards.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper around the inflater's context and clones the inflater with
        // it.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Detached and flag false means null is returned. Otherwise the lazily built wrapper is
        // returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    public final void inject() {
        // Both onAttach overloads call this, and androidx can run both in one attach; the flag
        // keeps the assignments below to a single pass.
        if (!this.injected) {
            this.injected = true;
            SignUpMethodsFragment_GeneratedInjector injector = (SignUpMethodsFragment_GeneratedInjector) this.generatedComponent();
            SignUpMethodsFragment fragment = (SignUpMethodsFragment) this;
            // The fragment component reaches singleton-scoped providers through its singletonCImpl
            // field.
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            // Lazy handle: the dialog helper is not obtained until first get, then cached.
            fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
            // The two login managers are fetched immediately from singleton component methods.
            fragment.googleloginManager = singletonCImpl.googleLoginManager();
            fragment.facebookLoginManager = singletonCImpl.facebookLoginManager();
            // A new adapter is built for each fragment instance rather than taken from the
            // component.
            fragment.signUpSocialMediaAdapter = new OnAirAdapter(new DiffUtilCallback(0), 8);
            // Each get resolves the provider immediately, and the result is cast to the field's
            // type.
            fragment.brazeHelper = (BrazeHelper) singletonCImpl.provideBrazeHelperProvider.get();
            fragment.appsFlyerHelper = (AppsFlyerHelper) singletonCImpl.provideAppsFlyerHelperProvider.get();
            fragment.firebaseHelper = (FirebaseHelper) singletonCImpl.provideFirebaseAnalyticsProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists; the repeated check under the
        // lock prevents a second manager.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // Delegates to the manager, which supplies the component that inject casts.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory with the default factory passed in as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
