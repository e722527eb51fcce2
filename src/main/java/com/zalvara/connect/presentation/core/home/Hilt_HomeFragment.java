/*
 * Sets up the home fragment's component context and, on first attach, fills four fields: a lazy
 * dialogHelper, a new HomeItemAdapter, and billing and Braze helpers taken straight from the
 * singleton component. Both onAttach overloads wrap the host context once through
 * initializeComponentContext and then call inject, which the injected flag limits to one run.
 * generatedComponent lazily builds one FragmentComponentManager under a lock. getContext,
 * onGetLayoutInflater and the ViewModel factory expose the component-aware context to the rest of
 * the fragment.
 */
package com.zalvara.connect.presentation.core.home;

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
import app.home.adapter.HomeItemAdapter;
import com.zalvara.connect.presentation.subscription.BillingHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * False until initializeComponentContext runs, so getContext returns null before attach.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach paths through inject, so the four fields are assigned only once.
     */
    public boolean injected = false;

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null base context returns null unless the flag was set while wrapping; in that case
        // the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // Fails only when a wrapper already exists and its activity is not the one now attaching.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Every field store casts this to HomeFragment, so only that subclass can pass through here.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            HomeFragment_GeneratedInjector impl = (HomeFragment_GeneratedInjector) generatedComponent();
            DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl daggerC = (DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) impl;
            // billingHelper and brazeHelper call get() immediately and are resolved during attach,
            // while dialogHelper waits until first use.
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl daggerSC = daggerC.singletonCImpl;
            ((HomeFragment) this).dialogHelper = DoubleCheck.lazy(daggerSC.provideDialogModuleProvider);
            // The adapter is created here for each instance, not supplied by the component.
            ((HomeFragment) this).homeAdapter = new HomeItemAdapter();
            ((HomeFragment) this).billingHelper = (BillingHelper) daggerSC.provideBillingHelperProvider.get();
            ((HomeFragment) this).brazeHelper = (BrazeHelper) daggerSC.provideBrazeHelperProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The re-check under the lock keeps concurrent first calls from creating two
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per call lets views inflated with the cloned inflater reach the fragment's
        // component.
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(fragmentContextWrapper);
    }
}
