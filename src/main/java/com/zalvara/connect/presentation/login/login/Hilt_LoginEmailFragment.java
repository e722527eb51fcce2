/*
 * Injects dependencies into LoginEmailFragment and routes its Context through a Hilt wrapper. Both
 * onAttach overloads build the wrapper first and then call inject. inject takes the component from
 * the lazily created FragmentComponentManager, reaches the singleton graph through it, and assigns
 * the dialog, Braze, AppsFlyer and Firebase helpers once. getContext and onGetLayoutInflater hand
 * out wrapped contexts, and the view-model factory is wrapped in the same way.
 */
package com.zalvara.connect.presentation.login.login;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** A base class for Hilt Fragment. */
public abstract class Hilt_LoginEmailFragment<VB extends ViewBinding, VM extends ViewModel>
  extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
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
    // A first attach passes because no wrapper exists yet. A later attach passes only when the
    // wrapper already holds this same activity; otherwise the check fails with this message.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: once the manager exists no lock is taken, and
    // the inner test stops two threads that both saw null from each creating one.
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
    // While the flag is false, a fragment with no host context reports null rather than an old
    // wrapper.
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
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // The flag is raised before anything is resolved and is never cleared, so reattaching the same
    // instance keeps the first injected values.
    if (!injected) {
      injected = true;
      LoginEmailFragment_GeneratedInjector injector = (LoginEmailFragment_GeneratedInjector) generatedComponent();
      LoginEmailFragment fragment = (LoginEmailFragment) this;
      DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
          ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      // Wrapped with DoubleCheck.lazy, the dialog provider is called on first use and its result
      // is kept; the other helpers are fetched immediately.
      fragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
      fragment.brazeHelper = (BrazeHelper) singletonCImpl.provideBrazeHelperProvider.get();
      fragment.appsFlyerHelper = (AppsFlyerHelper) singletonCImpl.provideAppsFlyerHelperProvider.get();
      fragment.firebaseHelper = (FirebaseHelper) singletonCImpl.provideFirebaseAnalyticsProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater around a fresh wrapper, so views this fragment inflates
    // receive the component-aware context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
