/*
 * Base fragment that wires Hilt dependency injection into a view-binding fragment. The Hilt
 * component manager is created lazily and shared. A FragmentContextWrapper stands in for the
 * fragment's context and layout inflater, and the default ViewModel factory is routed through
 * ViewModelFactories. Whichever onAttach overload runs first sets up the wrapper and performs
 * injection, and the injected flag stops any later attach from injecting again.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoFragment;

import activity.BaseViewModelFragment;
import app.di.ActivityComponentImpl;
import app.viewmodel.ViewModelFactories;
import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentContextWrapper;
import inject.DeeplinkResolver;
import serial.descriptor.Preconditions;

public abstract class HiltBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Read outside the lock in generatedComponent; volatile makes a manager published by one
     * thread fully visible to the others.
     */
    public volatile FragmentComponentManager component;
    public FragmentContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips synchronization once the manager exists,
        // and the second test inside the lock stops two threads that both saw null from each
        // creating one.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Creates the context wrapper from the host context at most once and reads disableGetContext
     * at that moment; later calls keep the first wrapper and flag.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContext = Preconditions.isGetContextDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context, null is returned unless disableGetContext was set when the wrapper
        // was made, in which case that existing wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a wrapper context bound to this fragment
        // instead of the plain host context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Inject the fragment's dependencies only once
        if (!this.injected) {
            this.injected = true;
            // The cast requires the concrete instance to be an UpdateUserInfoFragment, and the
            // component to be an ActivityComponentImpl whose application component supplies the
            // provider passed to DeeplinkResolver.create.
            UpdateUserInfoFragment updateUserInfoFragment = (UpdateUserInfoFragment) this;
            Object objGeneratedComponent = generatedComponent();
            updateUserInfoFragment.injectedDependency = DeeplinkResolver.create(((ActivityComponentImpl) ((ActivityBinding) objGeneratedComponent)).applicationComponent.dependencyProvider);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        boolean z = true;
        // A wrapper made during an earlier attach must belong to this same activity; attaching to
        // a different one fails checkState with the message below.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Same one-time injection as onAttach(Context); the shared flag keeps it from running
        // twice when both overloads are called.
        if (!this.injected) {
            this.injected = true;
            UpdateUserInfoFragment updateUserInfoFragment = (UpdateUserInfoFragment) this;
            Object objGeneratedComponent = generatedComponent();
            updateUserInfoFragment.injectedDependency = DeeplinkResolver.create(((ActivityComponentImpl) ((ActivityBinding) objGeneratedComponent)).applicationComponent.dependencyProvider);
        }
    }
}
