/*
 * Prepares a fragment for Hilt injection. On attach it creates the componentManager object once,
 * builds the component lazily under a lock, and injects the ManageFavoritesFragment fields once.
 * getContext and the layout inflater hand out componentManager-based objects in place of the plain
 * context. ViewModels come from the factory returned by ViewModelFactories.forFragment.
 */
package app.favorites.manage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import activity.BaseViewModelFragment;
import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;
import deeplink.DeeplinkResolver;
import app.di.AppComponent;
import di.FragmentComponentImpl;
import app.text.GeneralUtils;
import app.viewmodel.ViewModelFactories;
import serial.descriptor.Preconditions;
import com.zalvara.connect.presentation.core.favorites.manage.ManageFavoritesFragment;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;

public abstract class HiltFragmentBase<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {

    public j_2 componentManager;
    /**
     * Set on the first initComponentManager call; when it is false and there is no base context,
     * getContext returns null.
     */
    public boolean contextAvailable;
    /**
     * Declared volatile so that the double-checked creation in generatedComponent hands a fully
     * built holder to other threads.
     */
    public volatile h_2 componentHolder;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag makes sure the fields are
     * injected only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 fragmentContextWrapper = this.componentManager;
        // Passes only when no componentManager exists yet, or when h_2.c of the existing one is
        // this same activity; attaching to a different activity throws IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || h_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the holder exists, and the inner check stops two
        // threads from each building one.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new h_2(this);
                }
            }
        }
        return this.componentHolder.a();
    }

    public final void initComponentManager() {
        j_2 fragmentContextWrapper = this.componentManager;
        // Only the first call creates componentManager, so later attaches reuse it and
        // contextAvailable keeps its first value.
        if (fragmentContextWrapper == null) {
            this.componentManager = new j_2(super.getContext(), this);
            this.contextAvailable = Preconditions.isHiltContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Requires the component to be a FragmentComponentImpl and this instance to be a
        // ManageFavoritesFragment; any other type fails the casts with ClassCastException.
        SearchFieldController injector = (SearchFieldController) generatedComponent();
        ManageFavoritesFragment manageFavoritesFragment = (ManageFavoritesFragment) this;
        AppComponent appComponent = ((FragmentComponentImpl) injector).appComponent;
        manageFavoritesFragment.dialogHelper = DeeplinkResolver.resolve(appComponent.dialogHelper);
        manageFavoritesFragment.favoritesGenreAdapter = new ComparatorByWeight(GeneralUtils.newF1Instance("diffCallback"));
        manageFavoritesFragment.brazeManager = (BrazeHelper) appComponent.brazeHelper.get();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless contextAvailable is set; otherwise it makes sure
        // componentManager exists and returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the new j_2 object as their context.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
}
