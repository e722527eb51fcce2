/*
 * Gives the TV login fragment a component-aware context and fills its dialogHelper field once per
 * instance. Each onAttach overload wraps the host context through initializeComponentContext and
 * then injects, using the component that generatedComponent fetches from one lazily built
 * FragmentComponentManager. getContext, onGetLayoutInflater and the ViewModel factory all route
 * through that component. The injected flag and the null check on componentContext keep both setup
 * steps to a single run.
 */
package com.zalvara.connect.presentation.core.account.tvLogin;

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

public abstract class Hilt_TvLoginFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Read from the host context only when the wrapper is first built, so it is false before
     * attach.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager another thread
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so a second onAttach through either overload skips the field
     * assignment.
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
        // Before attach the base context is null and the flag is still false, so callers get null;
        // with the flag true, a detached fragment keeps returning the earlier wrapper.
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
        if (!this.injected) {
            this.injected = true;
            
            // The same component object is cast twice, first to the injector type, then to the
            // fragment component to reach singletonCImpl; the field store below also needs this to
            // be a TvLoginFragment.
            TvLoginFragment_GeneratedInjector injector = (TvLoginFragment_GeneratedInjector) generatedComponent();
            DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            
            ((TvLoginFragment) this).dialogHelper = DoubleCheck.lazy(impl.singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        String str = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        // Fails when a wrapper already exists for a different activity; only this overload
        // performs the check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, str);
        
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            
            TvLoginFragment_GeneratedInjector injector = (TvLoginFragment_GeneratedInjector) generatedComponent();
            DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            
            ((TvLoginFragment) this).dialogHelper = DoubleCheck.lazy(impl.singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater on each call, so inflated views see the
        // component context.
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(fragmentContextWrapper);
    }

    @Override
    public final Object generatedComponent() {
        // At most one manager per fragment is created; the component itself is requested from it
        // on every call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
