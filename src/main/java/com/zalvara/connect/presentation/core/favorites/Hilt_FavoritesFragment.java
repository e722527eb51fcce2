/*
 * Gives the favorites fragment a wrapped host context and, on first attach, stores a lazily
 * resolved dialog helper in its dialogHelper field. Both onAttach overloads wrap the context
 * through initializeComponentContext and then inject, guarded by the shared injected flag. The
 * component comes from generatedComponent, which creates one FragmentComponentManager under
 * componentManagerLock. getContext, onGetLayoutInflater and the ViewModel factory route through
 * that component, so views and ViewModels reach the same bindings.
 */
package com.zalvara.connect.presentation.core.favorites;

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

public abstract class Hilt_FavoritesFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built once from the base context and reused afterwards; onAttach(Activity) compares its
     * activity with the new one.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Stays false until the first wrap, so getContext returns null before attach.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // A non-null wrapper whose activity differs from the new one fails this check; a first
        // attach always passes.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // DoubleCheck.lazy resolves the dialog provider on first use and returns that same
            // value afterwards.
            FavoritesFragment_GeneratedInjector injector = (FavoritesFragment_GeneratedInjector) generatedComponent();
            ((FavoritesFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Shares the injected flag with the Activity overload, so the field is assigned once,
        // whichever overload runs first.
        if (!this.injected) {
            this.injected = true;
            FavoritesFragment_GeneratedInjector injector = (FavoritesFragment_GeneratedInjector) generatedComponent();
            ((FavoritesFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only here, together with creating the wrapper, so it is not re-read
            // on later attaches.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater's settings but swaps in the wrapper as its context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
