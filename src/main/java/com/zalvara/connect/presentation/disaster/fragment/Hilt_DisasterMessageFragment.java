/*
 * Connects a disaster message fragment to its Hilt fragment component and fills its dependencies
 * on attach. Both onAttach overloads first create the wrapped context, then call inject. inject
 * builds the component once, sets a lazy dialogHelper, and gives the subclass a fresh
 * SelectCountryAdapter as its message adapter. getContext and onGetLayoutInflater hand out the
 * wrapped context so later lookups reach the same component.
 */
package com.zalvara.connect.presentation.disaster.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.presentation.Splash.country.SelectCountryAdapter;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DisasterMessageFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked read in generatedComponent never sees a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext returns the wrapper even after the fragment has no base context.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject, which may be reached from both onAttach overloads during one attach.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Rechecked inside the lock so concurrent first calls create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the fix flag, so both stay fixed for
        // the instance.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached, this returns null as the plain Fragment would, unless the fix flag is
        // set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void inject() {
        // The flag is set before any work, so a second onAttach in the same attach does nothing.
        if (!this.injected) {
            this.injected = true;
            // Requires the runtime component to be the generated fragment component and this
            // object to be a DisasterMessageFragment; otherwise the casts throw.
            DisasterMessageFragment_GeneratedInjector disasterMessageFragment_GeneratedInjector = (DisasterMessageFragment_GeneratedInjector) generatedComponent();
            DisasterMessageFragment disasterMessageFragment = (DisasterMessageFragment) this;
            disasterMessageFragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) disasterMessageFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
            // The adapter is created here rather than taken from the component, so each injection
            // gets its own instance.
            SelectCountryAdapter selectCountryAdapter = new SelectCountryAdapter(new DiffUtilCallback(0), 1);
            // -1 is not a valid adapter position, so the adapter starts with no row marked as
            // selected.
            selectCountryAdapter.selectedPosition = -1;
            disasterMessageFragment.disasterMessageAdapter = selectCountryAdapter;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-aware view models be built through the fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // Fails when an existing wrapper points to a different activity than the one being
        // attached.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapper context and can reach this fragment's component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
