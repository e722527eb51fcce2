/*
 * Brings Hilt injection into the player activity. The constructor registers a context listener
 * that calls inject(), which gets the activity component through generatedComponent() and copies
 * four dependencies from the singleton component's providers into the BasePlayerActivity fields.
 * The same component manager also feeds the default view model factory, so generatedComponent()
 * must be reachable whenever either path runs.
 */
package com.zalvara.connect.presentation.player.base;

import app.cast.ChromecastManager;
import app.ui.support.NetworkStateLiveData;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import androidx.lifecycle.ViewModelProvider;

import com.zalvara.connect.luigiPlayer.player.PlayerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BasePlayerActivity extends PlayerActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BasePlayerActivity() {
        super();
        // Injection waits until the activity has a context, because the component manager cannot
        // reach the application while the constructor runs.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock, and the second null test inside it
        // keeps two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /** Sets the activity's injected fields from the singleton component, once. */
    public void inject() {
        if (!injected) {
            injected = true;
            BasePlayerActivity activity = (BasePlayerActivity) this;
            // The cast assumes the component is this concrete implementation; its singletonCImpl
            // holds the providers read below.
            var singletonCImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl) generatedComponent()).singletonCImpl;
            activity.brazeHelper = (BrazeHelper) singletonCImpl.provideBrazeHelperProvider.get();
            activity.deeplinkResolver = singletonCImpl.provideDialogModuleProvider.get();
            activity.chromecastManager = (ChromecastManager) singletonCImpl.getChromecastManagerProvider.get();
            activity.networkConnection = (NetworkStateLiveData) singletonCImpl.provideConnectivityManagerProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are built from the component, and any other type falls back to the
        // inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
