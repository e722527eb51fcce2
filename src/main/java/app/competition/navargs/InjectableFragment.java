/*
 * Base for Hilt-injected fragments that wraps the host context in a component context, builds the
 * dependency component lazily, and injects once on attach. Either onAttach overload first creates
 * the wrapper through ensureComponentManager, then reads the dialog helper from the generated
 * component. getContext and onGetLayoutInflater hand out the wrapper, so views and callers see the
 * component context instead of the raw activity. The injection casts this to
 * CompetitionAndTeamFragment, so attaching any other subclass throws ClassCastException.
 */
package app.competition.navargs;

import serial.descriptor.Preconditions;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import app.di.ActivityComponentImpl;
import app.viewmodel.ViewModelFactories;
import resolver.DeeplinkResolver;
import components.GeneratedComponentManager;

import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment;

public abstract class InjectableFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Records whether the base context was already an injected context when the wrapper was built;
     * getContext uses it to keep returning the wrapper after the base context is gone.
     */
    public boolean contextInjected;

    /**
     * Built on first use with double-checked locking; volatile so another thread never sees a
     * half-built manager.
     */
    public volatile h_2 generatedComponentManager;

    public final Object lock = new Object();
    /**
     * Shared by both onAttach overloads so the dialog helper is assigned at most once per fragment
     * instance.
     */
    public boolean injectionDone = false;

    /**
     * Context wrapper around the host context, created once and returned from getContext.
     */
    public j_2 componentManager;

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new h_2(this);
                }
            }
        }
        return this.generatedComponentManager.a();
    }

    /**
     * Idempotent: only the first call builds the wrapper, so a later attach keeps the wrapper and
     * injected flag from the first one.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new j_2(context, this);
            this.contextInjected = Preconditions.isContextInjected(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, or after detach when the base context was not injected, this returns null
        // just as a plain fragment would.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to the fragment factory helper, which returns the factory this
        // fragment's view models are built with.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Injection runs here only on the first attach; the flag makes the other onAttach overload
        // skip it.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((CompetitionAndTeamFragment) this).dialogHelper = DeeplinkResolver.resolve(((ActivityComponentImpl) ((InjectableFragmentComponent) generatedComponent())).appComponent.dialogHelperProvider);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper so inflated views resolve their context through the
        // component context.
        j_2 fragmentContextWrapper = new j_2(inflater, this);
        return inflater.cloneInContext(fragmentContextWrapper);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 fragmentContextWrapper = this.componentManager;
        // A repeat attach must come from the same activity the wrapper was built for; a different
        // activity fails this state check.
        Preconditions.checkState(fragmentContextWrapper == null || h_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((CompetitionAndTeamFragment) this).dialogHelper = DeeplinkResolver.resolve(((ActivityComponentImpl) ((InjectableFragmentComponent) generatedComponent())).appComponent.dialogHelperProvider);
        }
    }
}
