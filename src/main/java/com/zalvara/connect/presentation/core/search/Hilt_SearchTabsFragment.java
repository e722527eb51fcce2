package com.zalvara.connect.presentation.core.search;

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
import com.zalvara.connect.presentation.poster.vertical.adapter.LiveNowAdapter;
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for SearchTabsFragment. inject() casts this to SearchTabsFragment and fills its
 * dialogHelper and adapters once.
 */
public abstract class Hilt_SearchTabsFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // The check passes on the first attach, when componentContext is still null, and on a
        // repeat attach to the same activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock object is final and created with the fragment, so every thread locks on the
            // same monitor.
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
        // Callers must handle null here before attach, unless disableGetContextFix was already
        // set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // After this flag is set, later attaches keep the same adapter instances. The adapters
            // are not rebuilt on re-attach.
            this.injected = true;
            SearchTabsFragment_GeneratedInjector injector = (SearchTabsFragment_GeneratedInjector) generatedComponent();
            SearchTabsFragment searchTabsFragment = (SearchTabsFragment) this;
            // Only dialogHelper comes from the singleton component, and it is wrapped lazily.
            // Everything else below is created per fragment.
            searchTabsFragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
            // Each field gets its own adapter, of the type the fragment declares.
            // LiveNowAdapter/OnAirAdapter classIds pick the poster view: 5 upcoming horizontal,
            // 8 upcoming grid, 2 live-now horizontal, 0 live-now grid, 6 latest videos; OnAirAdapter
            // 9 latest videos horizontal.
            searchTabsFragment.upcomingLiveHorizontalAdapter = new LiveNowAdapter(5);
            searchTabsFragment.upcomingLiveAdapter = new LiveNowAdapter(8);
            searchTabsFragment.latestVideosHorizontalAdapter = new OnAirAdapter(new DiffUtilCallback(0), 9);
            searchTabsFragment.liveNowHorizontalAdapter = new LiveNowAdapter(2);
            searchTabsFragment.liveNowAdapter = new LiveNowAdapter(0);
            searchTabsFragment.latestVideosAdapter = new LiveNowAdapter(6);
            searchTabsFragment.tvGuideEpgWithChannelAdapter = new TvGuideEpgWithChannelAdapter(new DiffUtilCallback(0));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
