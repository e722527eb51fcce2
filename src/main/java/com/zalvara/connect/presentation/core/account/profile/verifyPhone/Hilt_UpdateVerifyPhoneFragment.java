/*
 * Injects UpdateVerifyPhoneFragment's dependencies on top of BaseViewModelFragment. Both onAttach
 * overloads run the same order: wrap the host context once, then call inject. inject uses the
 * lazily created component manager to reach the singleton graph and is guarded by the injected
 * flag. After attach, getContext, the layout inflater and the view model factory all route through
 * the wrapped context or the injection library.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone;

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
import com.zalvara.connect.presentation.base.BaseFragment;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UpdateVerifyPhoneFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile, paired with componentManagerLock, so double-checked creation in generatedComponent
     * publishes the manager safely across threads.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The second null test under the lock ensures only one FragmentComponentManager is ever
        // created for this fragment.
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
        // If the fragment was attached before, its wrapper names the earlier activity. Attaching
        // to a different one makes checkState throw instead of reusing a wrapper bound to the old
        // host.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$19();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // In androidx this super call also calls onAttach(Activity) when an activity hosts the
        // fragment, so inject can run twice in one attach. Its flag turns the second call into a
        // no-op.
        super.onAttach(context);
        initializeComponentContext$19();
        inject();
    }

    public final void initializeComponentContext$19() {
        // The wrapper and the flag are fixed by the first context seen. Later attaches keep them.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before any provider is touched, so a re-entrant attach skips
            // injection.
            this.injected = true;
            UpdateVerifyPhoneFragment_GeneratedInjector injector = (UpdateVerifyPhoneFragment_GeneratedInjector) generatedComponent();
            // dialogHelper is reached through the BaseFragment type. It gets a Lazy that builds
            // the dialog module at most once.
            BaseFragment fragment = (UpdateVerifyPhoneFragment) this;
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
            BrazeHelper helper = (BrazeHelper) singletonCImpl.provideBrazeHelperProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless the fix is disabled. In that case the wrapper is
        // returned even with no host context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$19();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning onto a wrapper lets views inflated for this fragment see its component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library factory builds view models its graph provides and falls back to the passed
        // default factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
