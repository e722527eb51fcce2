/*
 * Hilt support for a view-binding fragment. It lazily creates a fragment component, wraps the
 * fragment's context and layout inflater so both reach that component, and injects once on attach.
 * Injection casts this to DisasterChannelFragment and gives it a lazy dialogHelper taken from the
 * singleton component's dialog module provider, so the concrete fragment must be that class. Both
 * onAttach overloads build the context wrapper before they inject, and getContext builds it on
 * demand.
 */
package ui;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.base.BaseViewModelFragment;

import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.zalvara.connect.presentation.disaster.fragment.DisasterChannelFragment;
import com.zalvara.connect.presentation.disaster.fragment.DisasterChannelFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.internal.DoubleCheck;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Set from the Hilt get-context flag when the wrapper is made. When it is true, getContext
     * returns the wrapper even after the base context is gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public ViewComponentManager.FragmentContextWrapper fragmentComponentManager = null;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it happens once, even though both onAttach overloads can run for one
     * attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // DoubleCheck.lazy waits to call the provider until the helper is first read, then
            // reuses that one value.
            DisasterChannelFragment_GeneratedInjector componentHolder = (DisasterChannelFragment_GeneratedInjector) generatedComponent();
            ((DisasterChannelFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) componentHolder).singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.fragmentComponentManager;
        // Rejects a second attach to a different activity. The first attach passes because no
        // wrapper exists yet.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            DisasterChannelFragment_GeneratedInjector componentHolder = (DisasterChannelFragment_GeneratedInjector) generatedComponent();
            ((DisasterChannelFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) componentHolder).singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.fragmentComponentManager == null) {
            // Built only once from the base context, and later calls keep this first wrapper. That
            // is why a reattach must use the same activity.
            this.fragmentComponentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag kept the context available, so callers must
        // handle a null context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.fragmentComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
