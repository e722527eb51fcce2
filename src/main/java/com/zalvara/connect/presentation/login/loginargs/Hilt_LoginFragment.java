/*
 * Injects dependencies into LoginFragment and routes its Context through a Hilt wrapper. Either
 * onAttach overload builds the wrapper before inject runs. inject reaches the singleton graph
 * through the component from the lazily created manager. Besides the dialog, Braze, AppsFlyer and
 * Firebase helpers, it assigns the Google and Facebook login managers and builds two OnAirAdapter
 * instances directly, all once per fragment instance.
 */
package com.zalvara.connect.presentation.login.loginargs;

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
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** A base class for Hilt Fragment. */
public abstract class Hilt_LoginFragment<VB extends ViewBinding, VM extends ViewModel>
  extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Built on the first attach or getContext call and then kept; onAttach(Activity) reads null here
   * as a first attach.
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
    // Rejects an attach to an activity other than the one the existing wrapper already holds,
    // failing with the message below.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // The outer test avoids locking once the manager exists; the inner one, under the lock, keeps
    // two racing threads from building two managers.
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
    // The flag defaults to false, so before any wrapper exists a detached fragment reports null
    // here.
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
    // The fix flag is read from the same host context the wrapper is built around, and only on
    // this first pass.
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set first and never reset, so repeated attaches leave the first set of fields in place.
      injected = true;
      LoginFragment_GeneratedInjector injector = (LoginFragment_GeneratedInjector) generatedComponent();
      LoginFragment fragment = (LoginFragment) this;
      DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
          ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      // Only the dialog helper is lazy and resolved on first use; the login managers and SDK
      // helpers are obtained at once.
      fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
      fragment.googleloginManager = singletonCImpl.googleLoginManager();
      fragment.facebookLoginManager = singletonCImpl.facebookLoginManager();
      // The two adapters are built with new, not taken from the graph, so each fragment instance
      // gets its own pair; they differ only in their second argument.
      fragment.partnerAdapter = new OnAirAdapter(new DiffUtilCallback(0), 6);
      fragment.socialMediaAdapter = new OnAirAdapter(new DiffUtilCallback(0), 7);
      fragment.brazeHelper = (BrazeHelper) singletonCImpl.provideBrazeHelperProvider.get();
      fragment.appsFlyerHelper = (AppsFlyerHelper) singletonCImpl.provideAppsFlyerHelperProvider.get();
      fragment.firebaseHelper = (FirebaseHelper) singletonCImpl.provideFirebaseAnalyticsProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
