/*
 * Injects LinkSocialAccount's dependencies on top of BaseViewModelFragment. Attach wraps the host
 * context once, and inject then pulls dialogHelper, googleLoginManager and facebookLoginManager
 * from the singleton graph and builds linkSocialAdapter. The injected flag makes this a one-time
 * setup per fragment instance. Afterwards getContext, the layout inflater and the view model
 * factory all use the wrapped context or the injection library.
 */
package com.zalvara.connect.presentation.core.account.social;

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
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LinkSocialAccount<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Created on first use in generatedComponent and never replaced. Volatile makes the lock-free
     * read safe.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first test skips the lock once the manager exists. The test inside the lock stops a
        // racing thread from building a second manager.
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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A null wrapper means first attach, which always passes. Otherwise the wrapper's activity
        // must match the new one, or checkState throws because a retained fragment would keep a
        // wrapper bound to a stale activity.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$20();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so inject may be reached twice per attach. Its flag makes the repeat do
        // nothing.
        super.onAttach(context);
        initializeComponentContext$20();
        inject();
    }

    public final void initializeComponentContext$20() {
        // Only the first call builds the wrapper and reads the get-context flag. Later calls reuse
        // both.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set first so any further call, from either onAttach overload, returns without
            // reassigning fields.
            this.injected = true;
            LinkSocialAccount_GeneratedInjector injector = (LinkSocialAccount_GeneratedInjector) generatedComponent();
            LinkSocialAccount linkSocialAccount = (LinkSocialAccount) this;
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            // dialogHelper holds a Lazy that calls the dialog provider once, on its first get.
            linkSocialAccount.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
            // The adapter is built directly rather than taken from the graph. Since inject runs
            // once, each fragment instance gets exactly one adapter.
            linkSocialAccount.linkSocialAdapter = new OnAirAdapter(new DiffUtilCallback(0), 1);
            // Both login managers come from methods on the singleton component rather than from
            // the fragment's own component.
            linkSocialAccount.googleLoginManager = singletonCImpl.googleLoginManager();
            linkSocialAccount.facebookLoginManager = singletonCImpl.facebookLoginManager();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached and with the fix enabled, this reports null rather than the cached
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$20();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models the graph provides come from the library factory. Others fall back to the
        // default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
