/*
 * Wires dependency injection into TeamsFragment, a BaseViewModelFragment subclass, through Hilt's
 * FragmentComponentManager. Each attach path builds the context wrapper and then calls inject,
 * which runs once per instance: it sets a lazy dialogHelper from the singleton component and
 * builds the TeamsGridAdapter. The wrapper serves getContext and the cloned layout inflater, so
 * both can reach the fragment's component. ViewModels come from a factory that layers Hilt's
 * handling over the default one.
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
import app.epg.TeamsGridAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TeamsFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach or getContext call and never cleared, so every later call reuses it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the lock-free null check in generatedComponent is sound.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext still returns the wrapper while the base context is null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Set before any injection work, which makes inject a no-op on every call after the first.
     */
    public boolean injected = false;

    public final void onAttach(Context context) {
        // With an activity host, the AndroidX onAttach(Context) calls onAttach(Activity) first, so
        // this inject call usually finds the work already done.
        super.onAttach(context);
        initializeComponentContext$6();
        inject();
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Throws IllegalStateException if this instance is attached to a different activity than
        // the one its wrapper was built for.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$6();
        inject();
    }

    @Override 
    public final Object generatedComponent() {
        // Double-checked locking ensures that only one manager is created, even when several
        // threads call at once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // A detached fragment gets null here rather than the cached wrapper, unless the fix is
        // disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$6();
        return this.componentContext;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapped factory builds Hilt-injected ViewModels, and every other ViewModel class
        // goes to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$6() {
        if (this.componentContext == null) {
            // Wrapping binds the host context to this fragment for component lookups.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Shared by both attach overloads; the flag check makes only the first call do the work.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            TeamsFragment_GeneratedInjector teamsFragment_GeneratedInjector = (TeamsFragment_GeneratedInjector) generatedComponent();
            TeamsFragment fragment = (TeamsFragment) this;
            // The singleton dialog provider is wrapped lazily, so the helper is made on first use
            // and cached after that.
            fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) teamsFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
            // Created directly with a new diff callback instead of from the component, so each
            // fragment has its own grid adapter.
            fragment.teamsAdapter = new TeamsGridAdapter((androidx.recyclerview.widget.DiffUtil.ItemCallback) new DiffUtilCallback(0));
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone resolve this fragment's component from their context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
