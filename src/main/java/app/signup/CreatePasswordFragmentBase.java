/*
 * Prepares CreatePasswordFragment for Dagger Hilt injection: it lazily builds the fragment
 * component, wraps the context and layout inflater, and injects dialogHelper. Each onAttach
 * overload lets the superclass attach first, then builds the component manager from the superclass
 * context, then injects once under the injected flag. Callers and inflated views receive j_2
 * wrappers rather than the raw context.
 */
package app.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import activity.BaseViewModelFragment;

import inject.DeeplinkResolver;

import app.di.ActivityComponentImpl;
import app.di.AppComponent;

import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.login.signup.fragments.CreatePasswordFragment;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import serial.descriptor.Preconditions;

import component.GeneratedComponentManager;

public abstract class CreatePasswordFragmentBase<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentManager, and only once the superclass context is non-null;
     * getContext returns it in place of that context.
     */
    public j_2 componentManager;
    public volatile h_2 cachedComponent;
    public boolean contextReady;
    public final Object componentLock = new Object();
    /**
     * Set before injection starts, so any later onAttach call, through either overload, leaves the
     * injected fields untouched.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no component exists, and the
        // volatile field keeps each fragment to at most one h_2.
        if (this.cachedComponent == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponent == null) {
                    this.cachedComponent = new h_2(this);
                }
            }
        }
        return this.cachedComponent.a();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Both casts assume the component is an ActivityComponentImpl and the concrete subclass is
        // CreatePasswordFragment; any other subclass fails here with ClassCastException.
        CreatePasswordFragment_GeneratedInjector createPasswordFragment_GeneratedInjector = (CreatePasswordFragment_GeneratedInjector) generatedComponent();
        CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this;
        AppComponent appComponent = ((ActivityComponentImpl) createPasswordFragment_GeneratedInjector).applicationComponent;
        createPasswordFragment.dialogHelper = DeeplinkResolver.resolve(appComponent.dialogHelper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 fragmentContextWrapper = this.componentManager;
        // Passes on a first attach because no manager exists yet; afterwards it throws unless
        // h_2.c of the existing manager is this same activity.
        Preconditions.checkState(fragmentContextWrapper == null || h_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        CreatePasswordFragment_GeneratedInjector createPasswordFragment_GeneratedInjector = (CreatePasswordFragment_GeneratedInjector) generatedComponent();
        CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this;
        AppComponent appComponent = ((ActivityComponentImpl) createPasswordFragment_GeneratedInjector).applicationComponent;
        createPasswordFragment.dialogHelper = DeeplinkResolver.resolve(appComponent.dialogHelper);
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new j_2(context, this);
            this.contextReady = Preconditions.isContextReady(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while detached with no ready context recorded; in every other case callers get
        // the component manager, never the superclass context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new j_2 built from that inflater and this
        // fragment, so inflated views see that wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }
}
