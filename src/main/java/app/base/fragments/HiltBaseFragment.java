/*
 * Injection base for view-model fragments. Either onAttach overload first builds, once, a j_2
 * context wrapper around the host context, then injects members a single time from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater then hand out j_2 wrappers
 * instead of the raw host. The order matters: the wrapper must exist before injection reads the
 * component, and the injected flag stops a second attach from injecting again.
 */
package app.base.fragments;

import serial.descriptor.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import activity.BaseViewModelFragment;

import app.components.GeneratedComponentManager;
import app.di.ActivityComponentImpl;
import adapters.FavCompetitionHolder;
import adapters.FavTeamHolder;
import app.inject.LazyFactory;
import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;

public abstract class HiltBaseFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    public j_2 componentManager;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set together with componentManager. It lets getContext keep returning the wrapper after the
     * host context is gone.
     */
    public boolean retainedContext;
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Rejects a re-attach to a different activity, because the existing wrapper holds the
        // first context. The check passes while componentManager is still null.
        Preconditions.checkState(componentManager == null
                || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;

            // Member injection for the concrete fragment
            VodAction component = (VodAction) generatedComponent();
            // This cast works only when the instance is a SearchFavoritesFragment; any other
            // subclass throws ClassCastException here. Each injection sets a new pair of adapters.
            SearchFavoritesFragment fragment = (SearchFavoritesFragment) HiltBaseFragment.this;
            fragment.dialogHelper = LazyFactory.lazy(((ActivityComponentImpl) component).singletonComponent.dialogHelperProvider);
            fragment.setFavoritesSelectionAdapter(new FavTeamHolder());
            fragment.setFavoritesBottomAdapter(new FavCompetitionHolder());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock: concurrent first calls create only one manager,
        // and later calls skip the lock.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Reads super.getContext, not the override, because the override calls this method and
            // would recurse before the wrapper exists.
            componentManager = new j_2(super.getContext(), this);
            retainedContext = Preconditions.isContextRetained(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached with no retained context; otherwise it returns the
        // wrapper, creating it if needed.
        if (super.getContext() == null && !retainedContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new j_2(inflater, this));
    }
}
