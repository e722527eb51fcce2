/*
 * Base class that connects the timeline fragment to Hilt. It builds one fragment component on
 * demand and wraps the fragment's context and layout inflater so that views can reach that
 * component. It also sends view model creation through Hilt's factory. Either onAttach overload
 * first creates the context wrapper and then, on the first pass only, fetches the component and
 * stores a lazy dialog helper in the TimelineFragment subclass.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline;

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

public abstract class Hilt_TimelineFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; null until the first attach or getContext call builds it,
     * then kept for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Lock for double-checked creation of componentManager; volatile lets a manager built on one
     * thread be seen by others without taking the lock.
     */
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context together with componentContext; while false, getContext returns
     * null once the fragment has no host context.
     */
    public boolean disableGetContextFix;
    /**
     * Set before any field is assigned, so a later attach call returns early and keeps the
     * existing instances.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first check skips the lock once a manager exists; the second, inside the lock, stops
        // two racing threads from each creating one.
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
        initializeComponentContext$44();
        return this.componentContext;
    }

    /**
     * Acts only while no wrapper exists, so later calls, including the one from the second attach
     * overload, do nothing and the wrapper stays bound to the first host context.
     */
    public final void initializeComponentContext$44() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware wrapper so views inflated for this fragment
        // get a context tied to its component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt builds the view models it knows about and leaves other
        // requests to the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The superclass call runs first so the host context exists before the wrapper is built
        // from it.
        super.onAttach(context);
        initializeComponentContext$44();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component object is cast both to the injector interface and to the fragment
        // component implementation, and this is cast to TimelineFragment, so the concrete fragment
        // must be that class.
        TimelineFragment_GeneratedInjector timelineFragment_GeneratedInjector = (TimelineFragment_GeneratedInjector) generatedComponent();
        ((TimelineFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) timelineFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
    }

    @Override // androidx.fragment.app.Fragment
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // A missing wrapper means a first attach and passes; otherwise the activity behind the
        // stored wrapper must be this same instance, because the wrapper is kept from the first
        // attach.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameActivity = true;
        }
        // Throws IllegalStateException with this message when the activity differs, before any
        // injection.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$44();
        if (this.injected) {
            return;
        }
        // Whichever overload runs first does the injection; the other returns at the flag check.
        this.injected = true;
        TimelineFragment_GeneratedInjector timelineFragment_GeneratedInjector = (TimelineFragment_GeneratedInjector) generatedComponent();
        ((TimelineFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) timelineFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
    }
}
