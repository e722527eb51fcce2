/*
 * Injects dependencies into SignUpCompleteWithSubsFragment and routes its Context through a Hilt
 * wrapper. Both onAttach overloads build the wrapper before calling inject. inject takes the
 * component from the lazily created manager and, once per instance, assigns the lazy dialog
 * helper, a newly built TeamsAdapter and the billing helper from the singleton graph. getContext,
 * onGetLayoutInflater and the view-model factory give out objects wrapped around this fragment.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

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
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter;
import com.zalvara.connect.presentation.subscription.BillingHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** A base class for Hilt Fragment. */
public abstract class Hilt_SignUpCompleteWithSubsFragment<VB extends ViewBinding, VM extends ViewModel>
  extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Read from the host context together with the wrapper; stays false until then.
   */
  public boolean disableGetContextFix;

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // A first attach passes with no wrapper; a repeat attach must come from the same activity the
    // wrapper holds, or this check fails.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // A volatile field plus a second check under the lock keeps racing first callers from each
    // building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // A detached fragment yields null here while the flag is false.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed on as the delegate for view models Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(
        this , super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set before resolving and never cleared, so a reattach keeps the first injected values.
      injected = true;
      SignUpCompleteWithSubsFragment_GeneratedInjector injector = (SignUpCompleteWithSubsFragment_GeneratedInjector) generatedComponent();
      SignUpCompleteWithSubsFragment fragment = (SignUpCompleteWithSubsFragment) this;
      DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
          ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
      // The adapter is created directly rather than from the graph, so each fragment instance gets
      // its own.
      fragment.planIncludeAdapter = new TeamsAdapter();
      // The billing helper is fetched now, unlike the dialog helper, whose provider runs on first
      // use.
      fragment.billingHelper = (BillingHelper) singletonCImpl.provideBillingHelperProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fresh wrapper gives inflated views the component-aware context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
