/*
 * Makes the web view fragment injectable through Hilt. Attaching sets up a context wrapper first
 * and then the fields of WebViewFragment, filled from the singleton component. Both steps are
 * guarded so a second attach call repeats neither. The same fragment component, created lazily
 * behind a lock, backs the wrapper, the cloned layout inflater and the default ViewModel factory.
 */
package com.zalvara.connect.presentation.webview;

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

public abstract class Hilt_WebViewFragment<VB extends ViewBinding, VM extends ViewModel>
        extends BaseViewModelFragment<VB, VM>
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Once the manager is set, reads skip the lock; volatile lets a thread outside the
     * synchronized block see the assignment made inside it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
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
        // The check is skipped on the very first attach, when componentContext is still null; from
        // then on the wrapper's activity must equal the new one, or an IllegalStateException is
        // thrown.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        inject();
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
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When the getContext fix is disabled and the fragment is detached, this returns the
        // wrapper kept from the last attach rather than null.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before any field is assigned, so a cast that throws below still leaves the flag
            // set, and later attach calls do not try again.
            injected = true;
            WebViewFragment_GeneratedInjector injector = ((WebViewFragment_GeneratedInjector) this.generatedComponent());
            WebViewFragment fragment = (WebViewFragment) this;

            // FragmentCImpl is only a route to singletonCImpl; none of these helpers is taken from
            // the fragment component itself.
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;

            // Wrapped in DoubleCheck.lazy, the dialog helper is created on its first get() and
            // reused afterwards, while the other three are resolved immediately.
            fragment.dialogHelper = DoubleCheck.lazy(singletonImpl.provideDialogModuleProvider);
            fragment.brazeHelper = (BrazeHelper) singletonImpl.provideBrazeHelperProvider.get();
            fragment.appsFlyerHelper = (AppsFlyerHelper) singletonImpl.provideAppsFlyerHelperProvider.get();
            fragment.firebaseHelper = (FirebaseHelper) singletonImpl.provideFirebaseAnalyticsProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater from the superclass, so views inflated for this fragment can look up
        // its component through their context.
        return baseLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
