/*
 * Adds dependency injection to a view-model fragment. On attach it builds a j_2 from the base
 * context, then injects fields once, taking the component from a(), which lazily creates a single
 * h_2 under a lock. getContext returns that j_2 in place of the base context, and
 * onGetLayoutInflater clones the inflater into a new j_2, so lookups through either pass through
 * these objects. injectFragment casts this to EditProfileFragment and sets its dialog helper and
 * adapter.
 */
package app.profile.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import activity.BaseViewModelFragment;

import app.di.ActivityComponentImpl;
import app.text.GeneralUtils;
import app.ui.editprofile.EditProfileAdapter;
import app.viewmodel.ViewModelFactories;

import common.GsonFactory;

import component.GeneratedComponentManager;

import inject.DeeplinkResolver;

import serial.descriptor.Preconditions;

import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

public abstract class HiltFragment<VB extends ViewBinding,VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created at most once, by ensureComponentManager, and returned by getContext as the
     * fragment's Context.
     */
    public j_2 componentManager;
    /**
     * Result of Preconditions.isHiltContext on the base context when the j_2 was made; getContext
     * uses it to decide whether to return null.
     */
    public boolean contextReady;
    /**
     * Volatile so that the double-checked locking in a() never hands another thread a reference
     * before its h_2 is fully built.
     */
    public volatile h_2 generatedManager;
    /**
     * Guard that lets injection run once, although both onAttach overloads call injectFragment.
     */
    public boolean fragmentInjected=false;
    public final Object lock = new Object();

    public final void ensureComponentManager() {
        // Only the first call creates the j_2; later calls keep it even if the base context has
        // changed.
        if (componentManager == null) {
            componentManager = new j_2(super.getContext(), this);
            contextReady = Preconditions.isHiltContext(super.getContext());
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = componentManager;
        // Passes when no j_2 exists yet or when h_2.c on it returns this same activity; otherwise
        // checkState fails with the message below.
        boolean valid = contextWrapper == null || h_2.c(contextWrapper) == activity;
        Preconditions.checkState(valid,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final Object a() {
        // The outer check skips locking once the h_2 exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (generatedManager == null) {
            synchronized (lock) {
                if (generatedManager == null) {
                    generatedManager = new h_2(this);
                }
            }
        }
        return generatedManager.a();
    }

    @Override
    public final Context getContext() {
        // Null comes back only when there is no base context and the flag is false; with the flag
        // set, the existing j_2 is returned even when the base context is now null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory through ViewModelFactories.forFragment.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new j_2 around the base inflater rather than reusing
        // componentManager.
        return base.cloneInContext(new j_2(base, this));
    }

    /**
     * Injects the fragment's dependencies. Called from {@link #onAttach} and runs only once.
     */
    public final void injectFragment() {
        // The flag is set before the work starts, so a second onAttach on the same instance skips
        // injection.
        if (!fragmentInjected) {
            fragmentInjected = true;
            // a() result is cast to AdsCallback and then to ActivityComponentImpl; a component of
            // another type fails here with ClassCastException.
            AdsCallback component = (AdsCallback) a();
            ActivityComponentImpl impl = (ActivityComponentImpl) component;
            ((EditProfileFragment) this).dialogHelper = DeeplinkResolver.resolve(impl.applicationComponent.dialogHelperProvider);
            // A fresh adapter is made for each injected fragment; its click handler and an empty
            // phone format are set before it is stored on the fragment.
            EditProfileAdapter adapter = new EditProfileAdapter(GeneralUtils
                    .newF1Instance("diffCallback"));
            adapter.onItemClick = new GsonFactory(19);
            adapter.phoneFormat = "";
            ((EditProfileFragment) this).adapter = adapter;
        }
    }
}
