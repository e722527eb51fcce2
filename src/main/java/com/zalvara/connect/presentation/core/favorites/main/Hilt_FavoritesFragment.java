/*
 * Wires FavoritesFragment into Hilt over its lifecycle. Both onAttach overloads first wrap the
 * host context and then inject, and getContext and onGetLayoutInflater hand out that same wrapper.
 * The ViewModel factory is Hilt's. inject and generatedComponent share one component manager,
 * which is built lazily under a lock. The injected flag turns any later attach into a no-op for
 * field injection, so the dialog helper and feed adapter are set once per instance.
 */
package com.zalvara.connect.presentation.core.favorites.main;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of FavoritesFragment, in the generated form of the other screens' Hilt_ bases: it wraps the
 * context, gives the fragment Hilt's ViewModel factory and fills its injected fields on the first
 * attach. inject() casts this to FavoritesFragment, so no other subclass may extend it.
 */
public abstract class Hilt_FavoritesFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created once by initializeComponentContext and reused afterwards; getContext returns it and
     * the activity overload of onAttach checks it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Matters only once the base context is gone: if true, getContext keeps returning the wrapper
     * instead of null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps a reattach from replacing the feed adapter or the lazy dialog helper already set on
     * the fragment.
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
        // A reattach to a different activity would keep a wrapper around the old one, so the state
        // check throws instead. On the first attach there is no wrapper yet, so it passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that viewModels() gets Hilt-built view models, with the
        // default factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists; the second read inside the
        // lock stops two threads from both creating one.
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
        // Once the base context is null, this returns null as a plain fragment would, unless the
        // fix flag says to keep handing out the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built from the base context, so onAttach must call super.onAttach before this. Later
            // calls keep the first wrapper.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            FavoritesFragment_GeneratedInjector injector = (FavoritesFragment_GeneratedInjector) generatedComponent();
            FavoritesFragment fragment = (FavoritesFragment) this;
            // The injector is the fragment component, and its singleton parent holds the providers
            // used below.
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            // DoubleCheck.lazy defers creating the dialog helper until its first get() and caches
            // the result.
            fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
            // Each fragment instance gets a new feed adapter rather than one shared through the
            // graph.
            fragment.setHomeAdapter(new HomeItemAdapter());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment, so views inflated here can
        // be injected from its component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
