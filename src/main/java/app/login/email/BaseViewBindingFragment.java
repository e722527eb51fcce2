/*
 * Gives a fragment Hilt-style injection. On either onAttach overload it first wraps the host
 * context in a FragmentContextWrapper, built once and then reused, and then runs a one-time field
 * injection. The injection treats the fragment as a LoginEmailFragment and fills its deeplink
 * resolver and its Braze, AppsFlyer and Firebase helpers from the app component. The component
 * manager behind that injection is created lazily with double-checked locking. getContext,
 * onGetLayoutInflater and the default ViewModel factory all hand out wrapped versions, so lookups
 * made through them go through the Hilt wrapper rather than the raw host.
 */
package app.login.email;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.ActivityComponentImpl;
import app.di.AppComponent;
import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.login.login.LoginEmailFragment;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import deeplink.DeeplinkResolver;

import serial.descriptor.Preconditions;

/**
 * Base fragment that combines {@link BaseViewModelFragment} with Hilt dependency injection.
 * This class provides a common structure for fragments that use View Binding, ViewModel, and Hilt.
 *
 * @param <VB> The ViewBinding type for the fragment's layout
 * @param <VM> The ViewModel type used by the fragment
 */
public abstract class BaseViewBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created on first need from super.getContext() and never replaced afterwards, so a later
     * attach keeps the first wrapper.
     */
    public FragmentContextWrapper componentManager;
    /**
     * True when the wrapped base context was an activity context; it lets getContext keep
     * returning the wrapper even when super.getContext() is null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, so this flag limits field injection to one run
     * per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        // super runs first so that super.getContext() already holds the host context when the
        // wrapper is built from it.
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A first attach passes because componentManager is still null; a later attach to a
        // different activity fails this check.
        Preconditions.check(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no context to wrap
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            // Builds the wrapper lazily if an earlier attach path has not, then returns it in
            // place of the raw context.
            initComponentManager();
            return componentManager;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so ViewModels the wrapper does not
        // handle still come from the superclass factory.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Use our hilt wrapper for the inflater, instead of a plain base context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second check stops two racing threads from each creating one.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is kept, but each call still asks it for its component.
        return generatedComponent.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new FragmentContextWrapper(super.getContext(), this);
            // Uses the same super.getContext() value as the wrapper, so the flag always describes
            // the context that was wrapped.
            contextInjected = Preconditions.isActivityContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // Set before any work, so a second call skips injection even if the work below throws.
            injected = true;
            // The generated component must implement LoginEmailFragmentInjector and, at the next
            // cast, be an ActivityComponentImpl; otherwise a ClassCastException ends the attach.
            LoginEmailFragmentInjector injector = (LoginEmailFragmentInjector) this.generatedComponent();
            // Any subclass that is not a LoginEmailFragment fails here.
            LoginEmailFragment fragment = (LoginEmailFragment) this;
            AppComponent appComponent = ((ActivityComponentImpl) injector).appComponent;
            fragment.deeplinkResolver = DeeplinkResolver.provide(appComponent.deeplinkResolverModule);
            // Each helper comes from its own provider's get() call, in this order, after the
            // deeplink resolver.
            fragment.brazeHelper = (BrazeHelper) appComponent.brazeHelperProvider.get();
            fragment.appsFlyerHelper = (AppsFlyerHelper) appComponent.appsFlyerHelperProvider.get();
            fragment.firebaseHelper = (FirebaseHelper) appComponent.firebaseHelperProvider.get();
        }
    }
}
