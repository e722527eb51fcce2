/*
 * Hilt wiring for a list fragment: a lazily made fragment component, a wrapped context and
 * inflater, and one-time setup on attach. The setup in initDiffCallback casts this to
 * DisasterMessageFragment. It gives the fragment a lazy dialog helper and a new CountryAdapter
 * whose selectedPosition is -1, so the concrete fragment must be that class. Both onAttach
 * overloads build the context wrapper first and then run the setup, and the injected flag limits
 * the setup to one run.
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
import app.text.GeneralUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment;
import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.internal.DoubleCheck;

import presentation.adapters.CountryAdapter;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBindingListFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public boolean contextAvailable;
    /**
     * Volatile so that the check outside the lock in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public ViewComponentManager.FragmentContextWrapper fragmentComponentManager = null;
    public final Object componentLock = new Object();
    /**
     * Set before the setup body runs, so a second onAttach call during the same attach skips the
     * setup.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        initDiffCallback();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.fragmentComponentManager;
        // The precondition fails only when a wrapper already exists and was built for another
        // activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        initDiffCallback();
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
            // The wrapper is created once and kept, and contextAvailable is read from the flag at
            // the same moment.
            this.fragmentComponentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Performs the whole one-time injection. The dialog helper provider is wrapped so it is
     * resolved on first use, and the adapter is built here directly rather than taken from the
     * component.
     */
    public final void initDiffCallback() {
        if (!this.injected) {
            this.injected = true;
            DisasterMessageFragment_GeneratedInjector componentHolder = (DisasterMessageFragment_GeneratedInjector) generatedComponent();
            DisasterMessageFragment disasterMessageFragment = (DisasterMessageFragment) this;
            disasterMessageFragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) componentHolder).singletonCImpl.provideDialogModuleProvider);
            CountryAdapter countryAdapter = new CountryAdapter(GeneralUtils.newF1Instance("diffCallback"));
            countryAdapter.selectedPosition = -1;
            disasterMessageFragment.disasterMessageAdapter = countryAdapter;
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag off this returns null. Otherwise it returns the
        // wrapper and creates it first if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.fragmentComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the platform default so Hilt can create view models here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters used by this fragment get the wrapped context, so inflated views can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
