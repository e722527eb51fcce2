/*
 * Attaches a rails fragment to Hilt. On attach it wraps the host context, gets the fragment
 * component through a lazily built FragmentComponentManager, and fills RailsFragment's fields.
 * Only the dialog helper comes from the component's singletonCImpl; every adapter is constructed
 * directly here. The wrapper, the component manager and the injected flag are per-instance state,
 * each written once. getContext and onGetLayoutInflater expose the wrapper, so callers and views
 * share one component.
 */
package com.zalvara.connect.presentation.core.home.rails;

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
import androidx.recyclerview.widget.DiffUtil;
import app.poster.list.CompetitionsGridAdapter;
import app.poster.list.LatestVideosAdapter;
import app.poster.list.LiveNowAdapter;
import app.poster.list.OnAirAdapter;
import app.poster.list.RecentlyLiveAdapter;
import presentation.rails.FilterItemAdapter;
import presentation.rails.UpcomingLiveCategoryAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RailsFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Null until the first attach, or until a getContext call that finds a host context. It is
     * never cleared, so it outlives a detach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context once, alongside the wrapper. When true, getContext skips its
     * check that returns null while detached.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject run once per fragment object, whichever onAttach overload calls it first.
     */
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
        // An existing wrapper must come from this same activity. Re-attaching to another activity
        // fails here, because the first wrapper is kept for the life of the instance.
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
        // Double-checked creation: the lock is taken only while no manager exists, and the second
        // test keeps two racing callers from building two managers.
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
        // Detached with the fix on gives null. Otherwise the wrapper is created if needed and
        // returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Both the wrapper and the flag below come from the same host context, read on the
            // first call only.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before any work, so a provider that throws is not retried on the
            // next attach.
            this.injected = true;
            RailsFragment_GeneratedInjector injector = (RailsFragment_GeneratedInjector) generatedComponent();
            RailsFragment railsFragment = (RailsFragment) this;
            // Only this field comes from the component, as a Lazy whose provider runs at most
            // once, on the first get().
            railsFragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
            // Adapters are made here rather than fetched from the component. Since injection runs
            // once per fragment object, a recreated view reuses these same instances.
            railsFragment.railsMenuAdapter = new FilterItemAdapter(new DiffUtilCallback(0));
            // Five adapters take their own new DiffUtilCallback(0); LatestVideosAdapter and
            // LiveNowAdapter below take no arguments.
            railsFragment.recentlyLiveHorizontalPosterAdapter = new RecentlyLiveAdapter((DiffUtil.ItemCallback) new DiffUtilCallback(0));
            railsFragment.latestVideosHorizontalAdapter = new LatestVideosAdapter();
            railsFragment.railsUpcomingAdapter = new UpcomingLiveCategoryAdapter(new DiffUtilCallback(0));
            railsFragment.onAirHorizontalAdapter = new OnAirAdapter((DiffUtil.ItemCallback) new DiffUtilCallback(0));
            railsFragment.liveNowHorizontalAdapter = new LiveNowAdapter();
            railsFragment.competitionsGridPosterAdapter = new CompetitionsGridAdapter((DiffUtil.ItemCallback) new DiffUtilCallback(0));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made from the inflater on every call, so views inflated through the
        // clone resolve against this fragment's component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
