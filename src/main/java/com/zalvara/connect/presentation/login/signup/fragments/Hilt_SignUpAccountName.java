/*
 * Injects dependencies into SignUpAccountName and routes its Context through a Hilt wrapper. Both
 * onAttach overloads build the wrapper and then call inject. inject gets the component from the
 * lazily created FragmentComponentManager and, once per instance, assigns the lazy dialog helper
 * plus the Braze, AppsFlyer, Firebase and support-links helpers from the singleton graph.
 * getContext, onGetLayoutInflater and the view-model factory return objects wrapped around the
 * same fragment.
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
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** A base class for Hilt Fragment. */
public abstract class Hilt_SignUpAccountName<VB extends ViewBinding, VM extends ViewModel>
  extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Null until the first attach or getContext call builds it; onAttach(Activity) compares its
   * activity on later attaches.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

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
    // An attach to a different activity than the wrapper holds fails here with the message below,
    // so one instance cannot move between activities.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked test skips the lock once the manager exists, and the locked second test makes
    // concurrent first callers still create only one manager.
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
    // Returns null for a detached fragment unless the fix flag read from the host context is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this , super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // Both the wrapper and the flag come from the host context on the first call only; later calls
    // change nothing.
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // Raised before resolution and never cleared, so the same instance is injected at most once
    // across attaches.
    if (!injected) {
      injected = true;
      SignUpAccountName_GeneratedInjector injector = (SignUpAccountName_GeneratedInjector) generatedComponent();
      SignUpAccountName fragment = (SignUpAccountName) this;
      DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
          ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      // The dialog provider runs on first use of the lazy and its result is kept; the remaining
      // four helpers are fetched now.
      fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
      fragment.brazeHelper = (BrazeHelper) singletonCImpl.provideBrazeHelperProvider.get();
      fragment.appsFlyer = (AppsFlyerHelper) singletonCImpl.provideAppsFlyerHelperProvider.get();
      fragment.firebaseHelper = (FirebaseHelper) singletonCImpl.provideFirebaseAnalyticsProvider.get();
      fragment.supportLinksHelper = (SupportLinksHelper) singletonCImpl.provideSupportLinksProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a new wrapper so inflated views see the component-aware
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
