/*
 * Hilt base class for MostFavFragment. Attaching wraps the host context, obtains the fragment
 * component and copies a deeplink resolver and a helper from the singleton component into the
 * subclass's fields. The wrapper is built once and returned by getContext, while a flag ensures
 * repeated attach calls inject only once. The component manager is created lazily under a lock.
 */
package app.ui.hilt;

import activity.BaseViewModelFragment;

import serial.descriptor.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.viewmodel.ViewModelFactories;

import deeplink.DeeplinkResolver;

import com.zalvara.connect.presentation.core.favorites.most_fav.MostFavFragment;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import components.ComponentSupplier;

public abstract class HiltViewBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements ComponentSupplier {

    public boolean contextRetained;
    public FragmentContextWrapper hiltComponentManager;
    public final Object lock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Flipped at the start of injectFragment and never cleared, so a fragment instance is injected
     * at most once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setupComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = hiltComponentManager;
        // Only the first wrapper's activity is compared: a matching activity passes, and a
        // different one fails the check with the retained-fragment message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setupComponentManager();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Repeated calls reuse the one manager created above.
        return componentManager.generatedComponent();
    }

    public final void setupComponentManager() {
        if (hiltComponentManager == null) {
            hiltComponentManager = new FragmentContextWrapper(super.getContext(), this);
            // Recorded only on first setup, from whatever context the fragment had at that moment.
            contextRetained = Preconditions.isHiltWrapperContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Field injection straight from the singleton component's providers
            MostFavFragmentInjector injector = (MostFavFragmentInjector) generatedComponent();
            // Valid only when the concrete fragment is MostFavFragment; for any other subclass
            // this cast throws.
            MostFavFragment fragment = (MostFavFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
            // The resolver is built from the provider itself rather than from an instance taken
            // out of it.
            fragment.deeplinkResolver = DeeplinkResolver.fromProvider(singletonComponent.deeplinkProvider);
            fragment.brazeHelper = (BrazeHelper) singletonComponent.brazeHelperProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and no Hilt wrapper seen at first setup, this behaves like a plain
        // fragment and returns null.
        if (super.getContext() == null && !contextRetained) {
            return null;
        } else {
            setupComponentManager();
            return hiltComponentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call creates a fresh wrapper around the inflater.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }
}
