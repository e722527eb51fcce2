/*
 * Supplies Hilt injection for SelectCountryFragment on a view-binding fragment base. Both onAttach
 * overloads build the context wrapper before calling inject, because inject reaches
 * generatedComponent, which creates the FragmentComponentManager. inject runs once per instance:
 * it sets a lazy dialogHelper from the singleton provider and gives the fragment a new
 * SelectCountryAdapter. getContext, the layout inflater and the ViewModel factory are routed
 * through the wrapper and Hilt's factories.
 */
package com.zalvara.connect.presentation.Splash.country;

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
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectCountryFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {

	/**
	 * Fragment-bound wrapper over the host context, created on first use and kept for the
	 * instance's life.
	 */
	public ViewComponentManager.FragmentContextWrapper componentContext;

	public volatile FragmentComponentManager componentManager;

	public boolean disableGetContextFix;

	public final Object componentManagerLock = new Object();

	/**
	 * Guards inject so the dialog helper and adapter are assigned once, even if both onAttach
	 * overloads run.
	 */
	public boolean injected = false;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
		// Allows a second attach only to the same activity, because the wrapper built on the first
		// attach is reused.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}

	@Override
	public final Object generatedComponent() {
		// Volatile read plus a lock-held recheck, so two threads cannot each create a manager.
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
		// Not attached yet: report no context unless the fix is disabled
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initializeComponentContext() {
		if (componentContext == null) {
			Context context = super.getContext();
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Called from each onAttach after initializeComponentContext. It does nothing after the first
	 * run.
	 */
	public final void inject() {
		if (!injected) {
			injected = true;
			SelectCountryFragment_GeneratedInjector injector = (SelectCountryFragment_GeneratedInjector) generatedComponent();
			SelectCountryFragment fragment = (SelectCountryFragment) this;
			// Lazy wrapper from DoubleCheck: the dialog helper is created on its first get and
			// cached afterwards.
			fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
			// The adapter is created here rather than taken from the component, with
			// DiffUtilCallback(0) and 0 as constructor arguments.
			SelectCountryAdapter adapter = new SelectCountryAdapter(new DiffUtilCallback(0), 0);
			// Starts at -1, below every list index from 0 up, so no position matches it yet.
			adapter.selectedPosition = -1;
			fragment.selectCountryAdapter = adapter;
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this inflater get the fragment's wrapper as their context.
		return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
