/*
 * Supplies the Hilt injection plumbing for a view-model fragment. It wraps the host context so
 * views and inflaters see the fragment's component, builds the fragment component on demand, and
 * injects the dialog helper field when the fragment attaches. Both onAttach overloads call
 * ensureComponentContext before generatedComponent, and the injected flag limits injection to the
 * first attach. getContext and onGetLayoutInflater both hand out wrapped contexts, and the default
 * view-model factory is routed through Hilt's fragment factory.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.presentation.base.error.ResultFragment;
import com.zalvara.connect.presentation.base.error.ResultFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import com.zalvara.connect.presentation.base.BaseViewModelFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Context wrapper returned by getContext. ensureComponentContext creates it once, and it is
     * then reused for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Volatile so that the unsynchronized null test in generatedComponent sees a fully built
     * manager written by another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Stops a second injection when both onAttach overloads run or the fragment attaches again.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Holds whether the get-context fix flag is disabled. When true, getContext keeps returning
     * the wrapper even after the base context has become null.
     */
    public boolean contextInitialized;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the result fragment's injector. DoubleCheck.lazy wraps the
            // dialog provider so the helper is created on first use and then cached.
            ResultFragment_GeneratedInjector injector = (ResultFragment_GeneratedInjector) generatedComponent();
            ((ResultFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Fails fast if the fragment is attached to a different activity while the stored wrapper
        // still points at the old one. A null wrapper means this is the first attach, so the check
        // passes.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ResultFragment_GeneratedInjector injector = (ResultFragment_GeneratedInjector) generatedComponent();
            ((ResultFragment) this).dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentManager == null) {
            // Both attach paths call this after super.onAttach, so the base context is already set
            // when it is wrapped.
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the base context is null. Unless the fix flag is disabled, this returns
        // null instead of creating or returning the wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it knows and delegates every other request to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt-wrapped context, so views inflated for this fragment get
        // the fragment-aware context rather than the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
