/*
 * Injects the dialog helper into CreatePasswordFragment and routes its Context through a Hilt
 * wrapper. Each onAttach overload builds the wrapper. Then, if not yet injected, it takes the
 * component from the lazily created manager and assigns the lazy dialog helper inline. Because of
 * this, any change to injection must be made in both overloads alike. getContext,
 * onGetLayoutInflater and the view-model factory hand out wrapped objects built from the same
 * shared fields.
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
import com.zalvara.connect.presentation.base.BaseViewModelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** A base class for Hilt Fragment. */
public abstract class Hilt_CreatePasswordFragment<VB extends ViewBinding, VM extends ViewModel>
  extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Taken from the host context alongside the wrapper.
   */
  public boolean disableGetContextFix;

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The flag is raised before the component is resolved and stays set, so a later attach skips
    // injection.
    if (!injected) {
      injected = true;
      CreatePasswordFragment_GeneratedInjector injector = (CreatePasswordFragment_GeneratedInjector) generatedComponent();
      ((CreatePasswordFragment) this).dialogHelper = DoubleCheck.lazy(
          ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
    }
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Passes on a first attach, when no wrapper exists, or when the wrapper's activity matches the
    // new one; otherwise it fails with this message.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      CreatePasswordFragment_GeneratedInjector injector = (CreatePasswordFragment_GeneratedInjector) generatedComponent();
      ((CreatePasswordFragment) this).dialogHelper = DoubleCheck.lazy(
          ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile manager field lets only one thread create the
    // manager.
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
    // Until a wrapper has been built the flag is false, so a fragment without a host context gets
    // null.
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

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per call makes inflated views see the component-aware context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
