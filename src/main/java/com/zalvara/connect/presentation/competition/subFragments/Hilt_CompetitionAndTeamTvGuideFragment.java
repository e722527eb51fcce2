/*
 * Wires dependency injection into CompetitionAndTeamTvGuideFragment, a BaseViewModelFragment
 * subclass, using Hilt's FragmentComponentManager. Attaching builds the context wrapper through
 * initializeComponentContext$5, then calls inject, which works once per instance: it sets a lazy
 * dialogHelper from the singleton component and creates the TvGuideEpgWithChannelAdapter. That
 * wrapper is what getContext returns and what the cloned layout inflater is bound to, so both can
 * reach this fragment's component. The ViewModel factory puts Hilt's handling in front of the
 * default factory.
 */
package com.zalvara.connect.presentation.competition.subFragments;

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
import com.zalvara.connect.presentation.competition.adapter.TvGuideEpgWithChannelAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CompetitionAndTeamTvGuideFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Made from the first base context seen and kept afterward; nothing here sets it back to null.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile because generatedComponent checks it before taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext returns the cached wrapper even after the base context has become
     * null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Becomes true at the start of inject, so any repeat call from the other attach overload
     * returns at once.
     */
    public boolean injected = false;

    public final void onAttach(Context context) {
        // The AndroidX onAttach(Context) forwards to onAttach(Activity) when hosted by an
        // activity, so injection normally finishes there before this call to inject.
        super.onAttach(context);
        initializeComponentContext$5();
        inject();
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails with IllegalStateException when the wrapper was built for another activity, which
        // happens if the same instance is attached to a new activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$5();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // The lock is only taken while no manager exists; the inner null check stops two racing
        // threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager creates the component; this method only ensures that one manager is shared.
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Detached fragments report a null context here, unless the fix is disabled, in which case
        // the stale wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$5();
        return this.componentContext;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels are built by the wrapped factory, and other ViewModel classes fall back
        // to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$5() {
        if (this.componentContext == null) {
            // The wrapper carries a link to this fragment so that lookups through it resolve to
            // this fragment's component.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called from both onAttach overloads; the early flag set makes it run its body only once per
     * instance.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            CompetitionAndTeamTvGuideFragment_GeneratedInjector competitionAndTeamTvGuideFragment_GeneratedInjector = (CompetitionAndTeamTvGuideFragment_GeneratedInjector) generatedComponent();
            CompetitionAndTeamTvGuideFragment fragment = (CompetitionAndTeamTvGuideFragment) this;
            // The lazy wrapper delays creating the dialog helper until first use and returns the
            // same one after that.
            fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) competitionAndTeamTvGuideFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
            // Built here with a new diff callback rather than from the component, so each fragment
            // instance owns a separate adapter.
            fragment.tvGuideEpgWithChannelAdapter = new TvGuideEpgWithChannelAdapter(new DiffUtilCallback(0));
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a wrapper bound to this fragment, not the bare
        // host context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
