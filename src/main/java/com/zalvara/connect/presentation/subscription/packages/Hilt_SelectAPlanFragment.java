/*
 * Hilt base class for the plan selection fragment. It creates the fragment component on demand and
 * supplies a component-aware context, inflater and view model factory. When the fragment attaches,
 * it fills in the dependencies of the SelectAPlanFragment subclass. Both attach overloads build
 * the context wrapper first and then call inject, which does its work once per instance because of
 * the injected flag. Dependencies come from the component's singletonCImpl, except the offer
 * adapter, which is constructed directly.
 */
package com.zalvara.connect.presentation.subscription.packages;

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
import com.zalvara.connect.presentation.subscription.BillingHelper;
import com.zalvara.connect.presentation.subscription.packages.adapter.OfferAdapter;
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectAPlanFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created on the first attach and never replaced; the Activity overload compares its activity
     * against this wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Read outside the lock in generatedComponent, which is why it is volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check prevents a second one from being created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Detached fragments report no context unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$45();
        return this.componentContext;
    }

    public final void initializeComponentContext$45() {
        if (this.componentContext == null) {
            // The wrapper and the flag are read from the same host context at the same moment, so
            // the flag matches the wrapper's host.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapper tied to this fragment, so inflated views
        // can reach its component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it knows about and falls back to the default factory
        // for others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$45();
        // Runs after super.onAttach, because the component is built from an attached fragment's
        // host.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // Passes when no wrapper exists yet or when the wrapper's activity is this same instance;
        // a fragment kept across activity recreation would meet a different activity here.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameActivity = true;
        }
        // On a mismatch this throws IllegalStateException, and inject is never reached.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$45();
        inject();
    }

    /**
     * The flag is set before any field is filled, so a second call from the other attach overload
     * returns at once. The component is cast to the injector interface and to the fragment
     * component implementation, and this is cast to SelectAPlanFragment, so any other concrete
     * subclass fails with ClassCastException.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        SelectAPlanFragment_GeneratedInjector selectAPlanFragment_GeneratedInjector = (SelectAPlanFragment_GeneratedInjector) generatedComponent();
        SelectAPlanFragment selectAPlanFragment = (SelectAPlanFragment) this;
        DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) selectAPlanFragment_GeneratedInjector;
        DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
        // The lazy holder asks the provider on its first get and then returns that cached
        // instance; the billing and support-link helpers below are fetched right away instead.
        selectAPlanFragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
        // A new adapter on each injection, not taken from the component, so each fragment instance
        // has its own.
        selectAPlanFragment.offerAdapter = new OfferAdapter();
        selectAPlanFragment.billingHelper = (BillingHelper) singletonCImpl.provideBillingHelperProvider.get();
        fragmentCImpl.singletonCImpl.provideAppsFlyerHelperProvider.get();
        selectAPlanFragment.supportLinksHelper = (SupportLinksHelper) singletonCImpl.provideSupportLinksProvider.get();
    }
}
