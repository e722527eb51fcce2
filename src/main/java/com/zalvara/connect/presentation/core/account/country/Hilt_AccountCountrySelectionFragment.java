/*
 * Attaches a country-selection fragment to Hilt. Each onAttach overload sets up a context wrapper
 * bound to this fragment and then calls inject. inject runs only once per instance: it pulls the
 * dialog helper from the fragment component and gives the fragment a new country adapter.
 * getContext and the layout inflater return that same wrapper. The component manager that inject
 * relies on is built lazily under a lock, so the first generatedComponent call may come from
 * either attach path.
 */
package com.zalvara.connect.presentation.core.account.country;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import R.CountryAdapter;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AccountCountrySelectionFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Built once from the host context; the activity behind it is the one later attaches must match.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * volatile so a thread doing the unlocked read in generatedComponent sees the manager only after
   * it is fully constructed.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Stored with the wrapper; when true, getContext returns the wrapper even while the base context
   * is null.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Set inside inject before any assignment, so repeated attaches of the same instance leave
   * injected fields unchanged.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext$12();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when an earlier wrapper belongs to a different activity, so one
    // fragment instance cannot be reattached to a new host.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext$12();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a fragment wrapper as its context, so inflated views resolve
    // through this fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext$12() {
    if (componentContext == null) {
      // The null check makes this run once; super.getContext() must be non-null here, which the
      // onAttach callers ensure by calling super first.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Unattached fragments get null unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext$12();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models Hilt knows about are built by Hilt, with the
    // default as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: no lock once the manager exists, and the inner check keeps two
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // The component is cast to this fragment's injector type here and then to the generated
      // fragment component implementation to reach the singleton dialog provider.
      AccountCountrySelectionFragment_GeneratedInjector injector = (AccountCountrySelectionFragment_GeneratedInjector) generatedComponent();
      AccountCountrySelectionFragment fragment = (AccountCountrySelectionFragment) this;
      // DoubleCheck.lazy defers building the helper until its first get and then returns the same
      // instance.
      fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
      // Fresh adapter with no country selected yet
      CountryAdapter adapter = new CountryAdapter();
      adapter.setSelectedPosition(-1);
      // The adapter is created inside the injected guard, so a second attach keeps the first
      // adapter and its selection.
      fragment.selectCountryAdapter = adapter;
    }
  }
}
