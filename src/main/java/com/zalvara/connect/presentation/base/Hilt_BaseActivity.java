/*
 * Gives activities Hilt injection. The constructor registers a listener that calls the subclass's
 * inject once a context is available. generatedComponent lazily builds one
 * ActivityComponentManager under a lock. ViewModels are created through Hilt's activity factory.
 */
package com.zalvara.connect.presentation.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManager {

	public volatile ActivityComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public Hilt_BaseActivity() {
		// Registered in the constructor so inject runs as soon as a context exists, before
		// subclasses use their fields.
		addOnContextAvailableListener(context -> inject());
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				// Rechecked inside the lock so only one manager is created when several threads
				// call at once.
				if (componentManager == null) {
					componentManager = new ActivityComponentManager((Activity) this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Subclasses provide the body; it is invoked only through the context-available listener
	 * above.
	 */
	public abstract void inject();
}
