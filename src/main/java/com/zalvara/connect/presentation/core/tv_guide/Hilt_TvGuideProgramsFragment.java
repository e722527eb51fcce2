package com.zalvara.connect.presentation.core.tv_guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.presentation.base.BaseFragment;
import app.tvguide.ChannelAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that builds this fragment's injection component and wraps its context. The concrete
 * subclass must be TvGuideProgramsFragment, because inject() casts this to that type.
 */
public abstract class Hilt_TvGuideProgramsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public boolean disableGetContextFix;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent() hands other threads a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Creates the component manager at most once, under componentManagerLock, then returns its
     * component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns null while the fragment is detached, unless the fix flag is set. Otherwise it
     * returns the wrapper, creating it on first use.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call builds the wrapper. The flag is read at the same moment and is not
     * updated by later calls.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The state check fails if a wrapper already exists for a different activity, that is, if the
     * fragment is attached again elsewhere.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    /**
     * Guarded by injected, so a second attach does nothing. The flag is set before the fields are
     * filled, so a failure partway through is not retried.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            TvGuideProgramsFragment_GeneratedInjector injector = (TvGuideProgramsFragment_GeneratedInjector) generatedComponent();
            TvGuideProgramsFragment fragment = (TvGuideProgramsFragment) this;
            // Wrapped in DoubleCheck.lazy, so the dialog helper is resolved on the first get and
            // then reused.
            fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
            // Each fragment instance gets its own new adapter.
            fragment.tvGuideChannelsAdapter = new ChannelAdapter((androidx.recyclerview.widget.DiffUtil.ItemCallback) new DiffUtilCallback(1));
        }
    }

    /**
     * Views inflated through this inflater get a context wrapper tied to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
