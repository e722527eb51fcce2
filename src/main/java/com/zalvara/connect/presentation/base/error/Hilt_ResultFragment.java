/*
 * Wires dependency injection into ResultFragment, a BaseViewModelFragment subclass, through Hilt's
 * FragmentComponentManager. Attaching builds a context wrapper once, creates the component lazily
 * under a lock, and gives the ResultFragment subclass a lazy dialogHelper once per instance.
 * getContext hands out the same wrapper, and onGetLayoutInflater clones the inflater onto a
 * wrapper, so views and callers can reach the fragment's component. ViewModels come from a factory
 * that adds Hilt's handling on top of the default one.
 */
package com.zalvara.connect.presentation.base.error;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ResultFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach or getContext call and never cleared, so later attaches reuse
     * this same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent only sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the base context when the wrapper is made; when true, getContext keeps returning
     * the old wrapper after the base context is gone.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a nested or repeated attach skips a second injection.
     */
    public boolean injected = false;

    public final void onAttach(Context context) {
        // With an activity host, the AndroidX onAttach(Context) forwards to onAttach(Activity), so
        // injection usually runs there first and this block is then skipped.
        super.onAttach(context);
        initializeComponentContext$2();
        if (!injected) {
            injected = true;
            // The component is cast through the injector interface to the app's fragment component
            // to reach its singleton provider; DoubleCheck.lazy defers building the dialog helper
            // until its first get and caches it after that.
            ResultFragment_GeneratedInjector resultFragment_GeneratedInjector = (ResultFragment_GeneratedInjector) generatedComponent();
            ((ResultFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) resultFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already belongs to another activity, as when
        // one instance outlives its activity and is attached to a new one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$2();
        if (!injected) {
            injected = true;
            ResultFragment_GeneratedInjector resultFragment_GeneratedInjector = (ResultFragment_GeneratedInjector) generatedComponent();
            ((ResultFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) resultFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, so racing
        // callers still end up sharing one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // After detach the base context is null, and unless the fix is disabled the caller gets
        // null rather than a stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$2();
        return this.componentContext;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-injected ViewModels can be built, with any other
        // ViewModel class handled by the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$2() {
        if (this.componentContext == null) {
            // The wrapper ties the base context to this fragment, so component lookups through it
            // resolve to this fragment's component.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the cloned inflater carry a wrapper bound to this fragment rather
        // than the bare host context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
