/*
 * Connects a fragment to Hilt's dependency graph. On attach it wraps the host context in a wrapper
 * tied to this fragment, builds the fragment component on first use, and assigns the dialog helper
 * once per instance. getContext and the layout inflater both hand out that same wrapper, so
 * lookups and inflated views resolve through the fragment component. The component manager is
 * created lazily under a lock, and injection reads from it.
 */
package com.zalvara.connect.presentation.core.account.changePassword;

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

public abstract class Hilt_ChangePasswordFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Created on the first attach and reused afterwards; the activity it wraps is the one that later
   * attaches are checked against.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * volatile so the unlocked null check in generatedComponent only sees a manager that another
   * thread has fully built.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * When true, getContext keeps returning the wrapper even after the base fragment reports no
   * context.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injection so the field assignment happens at most once per instance, even when both
   * onAttach overloads run.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext$9();
    if (!injected) {
      injected = true;
      // The component is cast to this fragment's injector type and then to the generated fragment
      // component implementation, whose singleton parent owns the dialog provider;
      // DoubleCheck.lazy defers creating the helper until its first get and caches it after that.
      ChangePasswordFragment_GeneratedInjector injector = (ChangePasswordFragment_GeneratedInjector) generatedComponent();
      ((ChangePasswordFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException if a wrapper already exists for a different activity, so one
    // instance cannot be attached to a second host.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext$9();
    if (!injected) {
      injected = true;
      ChangePasswordFragment_GeneratedInjector injector = (ChangePasswordFragment_GeneratedInjector) generatedComponent();
      ((ChangePasswordFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The copy of the inflater carries a fragment wrapper as its context, so views inflated for
    // this fragment reach its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext$9() {
    if (componentContext == null) {
      // Only the first call builds the wrapper; it needs a non-null base context, which the
      // onAttach callers provide by calling super.onAttach first.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while the fragment is unattached, unless the context fix has been disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext$9();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and falls back to the default factory passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
