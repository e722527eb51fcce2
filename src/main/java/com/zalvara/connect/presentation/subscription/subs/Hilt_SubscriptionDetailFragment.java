/*
 * Hilt base class for the subscription detail fragment. On demand it creates one fragment
 * component, and it gives the fragment a context and layout inflater wrapped so that views can
 * reach that component. It routes view model creation through Hilt's factory. During attach, the
 * context wrapper is created first and inject then fills in the SubscriptionDetailFragment
 * subclass. It sets a lazy dialog helper, a new teams adapter and a support-link helper taken from
 * the component's singletonCImpl.
 */
package com.zalvara.connect.presentation.subscription.subs;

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
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter;
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubscriptionDetailFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Stays null until the first attach or getContext call, then holds the wrapper for the
     * fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that a manager published under the lock is visible to unlocked reads in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Decides whether getContext returns null once the host context is gone; it is read alongside
     * componentContext.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking lets every call after the first skip synchronization while still
        // creating only one manager.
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
        initializeComponentContext$47();
        return this.componentContext;
    }

    /**
     * Does nothing once a wrapper exists, which keeps both values tied to the first host context.
     */
    public final void initializeComponentContext$47() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a component-aware wrapper, so views inflated for this fragment resolve
        // dependencies through its component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-known view models are built by Hilt and all
        // others by the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$47();
        // Called after super.onAttach and the wrapper setup, because the component is built from
        // an attached fragment.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // Accepts a first attach, with no wrapper yet, or a repeat attach from the same activity
        // instance; a different activity fails the check below.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameActivity = true;
        }
        // Throws IllegalStateException with this message when sameActivity is false.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$47();
        inject();
    }

    /**
     * Returns at once if it has already run; otherwise it marks itself done before assigning, so a
     * re-entrant call cannot inject twice. The casts require that the component implement both the
     * injector interface and the fragment component implementation, and that this be a
     * SubscriptionDetailFragment.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        SubscriptionDetailFragment_GeneratedInjector subscriptionDetailFragment_GeneratedInjector = (SubscriptionDetailFragment_GeneratedInjector) generatedComponent();
        SubscriptionDetailFragment subscriptionDetailFragment = (SubscriptionDetailFragment) this;
        DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) subscriptionDetailFragment_GeneratedInjector;
        DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
        // The dialog helper is resolved on first use and then cached; the support-link helper
        // below is fetched immediately.
        subscriptionDetailFragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
        // A fresh adapter per injection, not shared through the component.
        subscriptionDetailFragment.planIncludeAdapter = new TeamsAdapter();
        subscriptionDetailFragment.supportLinksHelper = (SupportLinksHelper) singletonCImpl.provideSupportLinksProvider.get();
    }
}
