/*
 * Hilt base class for the current subscription fragment. It lazily creates a fragment component
 * and wraps the context and inflater so inflated views can reach it. It also routes view model
 * creation through Hilt's factory. On attach, the context wrapper is built and inject then fills
 * in the CurrentSubscriptionFragment subclass: a lazy dialog helper from the component and a
 * locally built list adapter. The wrapper, the fix flag and the injected flag are set once and
 * reused by later calls.
 */
package com.zalvara.connect.presentation.subscription.subs;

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
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Hilt_CurrentSubscriptionFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Null before the first attach or getContext call; afterwards it is the context this fragment
     * hands out.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile because generatedComponent reads it without holding componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards inject so that its assignments happen once even when both attach overloads run.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked check is the fast path; the locked recheck keeps concurrent first calls
        // from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Detached fragments report no context unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$46();
        return this.componentContext;
    }

    /**
     * Only the first call does work; it fixes both the wrapper and the fix flag from whatever host
     * context is present at that moment.
     */
    public final void initializeComponentContext$46() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the component-aware wrapper as their context,
        // not the bare host.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-known view models come from Hilt's factory; other requests go to the wrapped
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$46();
        // The wrapper is already built here, so the component obtained inside inject belongs to an
        // attached fragment.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // The first attach has no wrapper and passes; a later attach must come from the same
        // activity instance the wrapper was built for.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameActivity = true;
        }
        // Fails with IllegalStateException on a different activity, before the wrapper or fields
        // are touched.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$46();
        inject();
    }

    /**
     * Sets the flag first, then casts the component to the injector interface and to the fragment
     * component implementation; this must be a CurrentSubscriptionFragment or the cast throws
     * ClassCastException.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        CurrentSubscriptionFragment_GeneratedInjector currentSubscriptionFragment_GeneratedInjector = (CurrentSubscriptionFragment_GeneratedInjector) generatedComponent();
        CurrentSubscriptionFragment currentSubscriptionFragment = (CurrentSubscriptionFragment) this;
        currentSubscriptionFragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) currentSubscriptionFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
        // The adapter is constructed here rather than taken from the component, so each fragment
        // instance gets its own.
        OnAirAdapter onAirAdapter = new OnAirAdapter(new DiffUtilCallback(0), 10);
        // The reminder click handler returns Unit.INSTANCE and does nothing else.
        onAirAdapter.setOnReminderClick((Function1<Object, Unit>) item -> Unit.INSTANCE);
        currentSubscriptionFragment.currentSubscriptionAdapter = onAirAdapter;
    }
}
