/*
 * Base for EditProfileFragment that injects its dependencies on attach. Each onAttach overload
 * wraps the host context once and then calls inject. Guarded by the injected flag, inject fetches
 * the component through a lazily created FragmentComponentManager and fills the subclass's dialog
 * helper and list adapter. getContext and onGetLayoutInflater return wrapped contexts, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment factory.
 * The wrapper and component manager are kept for the life of the instance.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile;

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
import app.ui.editprofile.EditProfileAdapter;
import app.ui.support.DiffCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public abstract class Hilt_EditProfileFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after the wrapper is built; inject itself does nothing if a previous attach already
    // injected.
    inject();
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
      // Evaluated once with the first host context; the result then governs every later getContext
      // call.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Only this overload checks that a reused wrapper belongs to the attaching activity; a
    // mismatch throws from checkState.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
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
          // Created only inside the lock after a second null check, so concurrent callers share
          // one manager.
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

  /**
   * Public and idempotent: the first call sets injected and fills both fields, and every later
   * call, for example from the second onAttach overload, returns at once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      EditProfileFragment_GeneratedInjector injector = (EditProfileFragment_GeneratedInjector) generatedComponent();
      // Fails with ClassCastException if the concrete fragment is not EditProfileFragment.
      EditProfileFragment editProfileFragment = ((EditProfileFragment) this);
      editProfileFragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
      // The adapter is built here rather than taken from the component, so each fragment gets its
      // own. The fragment sets its onItemClick when its view is created.
      EditProfileAdapter editProfileAdapter = new EditProfileAdapter(new DiffCallback<>());
      // Because injected is never cleared, a fragment that detaches and reattaches keeps this same
      // adapter.
      editProfileFragment.editProfileAdapter = editProfileAdapter;
    }
  }
}
