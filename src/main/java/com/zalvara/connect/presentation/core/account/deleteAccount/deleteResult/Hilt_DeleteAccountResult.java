/*
 * Base for the DeleteAccountResult fragment that ties dependency injection to the fragment
 * lifecycle. On attach, either overload first wraps the host context in a FragmentContextWrapper.
 * Then, once per instance, it asks the lazily created FragmentComponentManager for the component
 * and stores a lazy dialog helper on the DeleteAccountResult subclass. getContext and
 * onGetLayoutInflater hand out wrapped contexts so views and lookups see that component. The
 * default ViewModel factory is routed through Hilt's fragment factory. The wrapper, the component
 * manager and the injected flag are set once and never cleared.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeleteAccountResult<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Built on first attach from the host context and kept afterwards; getContext returns it instead
   * of the plain context.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read from the host context together with componentContext; when true, getContext keeps
   * returning the wrapper even after the fragment loses its context.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so that when both onAttach overloads run for one attach, only the first
   * of them injects.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DeleteAccountResult_GeneratedInjector injector = (DeleteAccountResult_GeneratedInjector) generatedComponent();
      DeleteAccountResult deleteAccountResult = ((DeleteAccountResult) this);
      // The cast to DeleteAccountResult assumes the concrete fragment is that class;
      // DoubleCheck.lazy defers creating the dialog helper until its first get() and then reuses
      // it.
      deleteAccountResult.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise
    // checkState throws, since the stored wrapper is never rebuilt.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DeleteAccountResult_GeneratedInjector injector = (DeleteAccountResult_GeneratedInjector) generatedComponent();
      DeleteAccountResult deleteAccountResult = ((DeleteAccountResult) this);
      deleteAccountResult.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
