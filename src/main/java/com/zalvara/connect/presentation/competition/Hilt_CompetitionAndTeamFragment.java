/*
 * Wires dependency injection into CompetitionAndTeamFragment, a BaseViewModelFragment subclass,
 * using Hilt's FragmentComponentManager. Each attach path first builds the context wrapper through
 * initializeComponentContext$3, then, once per instance, fetches the component and stores a lazy
 * dialogHelper on the subclass. The same wrapper is returned by getContext and is the base for the
 * cloned layout inflater, so code running through either can reach this fragment's component. The
 * ViewModel factory puts Hilt's handling in front of the default factory.
 */
package com.zalvara.connect.presentation.competition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CompetitionAndTeamFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Built once, from the first base context seen, and kept for the life of the instance; later
     * attaches do not rebuild it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Declared volatile because generatedComponent reads it without holding the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext returns the existing wrapper even while the base context is null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true before the injection work, so any later or nested onAttach call leaves the
     * injected fields as they are.
     */
    public boolean injected = false;

    public final void onAttach(Context context) {
        // The AndroidX onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so that overload normally injects first and the check below finds the flag
        // already set.
        super.onAttach(context);
        initializeComponentContext$3();
        if (!injected) {
            injected = true;
            // The cast chain reaches the singleton component's dialog provider; DoubleCheck.lazy
            // wraps it so the helper is only created on first use, then reused.
            CompetitionAndTeamFragment_GeneratedInjector competitionAndTeamFragment_GeneratedInjector = (CompetitionAndTeamFragment_GeneratedInjector) generatedComponent();
            ((CompetitionAndTeamFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) competitionAndTeamFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails with IllegalStateException if this instance already has a wrapper for a different
        // activity, which happens when a fragment object is attached again after its activity was
        // replaced.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$3();
        if (!injected) {
            injected = true;
            CompetitionAndTeamFragment_GeneratedInjector competitionAndTeamFragment_GeneratedInjector = (CompetitionAndTeamFragment_GeneratedInjector) generatedComponent();
            ((CompetitionAndTeamFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) competitionAndTeamFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller to find no manager takes the lock; the second null check inside
        // stops a racing thread from building another one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager builds the component itself; this method only makes sure exactly one manager
        // exists.
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // A null base context means the fragment is detached; in that case null is returned
        // instead of the cached wrapper unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$3();
        return this.componentContext;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels are created by the wrapped factory, and other ViewModel classes go to
        // the factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$3() {
        if (this.componentContext == null) {
            // Links the base context to this fragment so lookups through the wrapper find this
            // fragment's component.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning onto a wrapper lets inflated views resolve this fragment's component through
        // their context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
