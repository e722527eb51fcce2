package com.zalvara.connect.presentation.competition.subFragments;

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
import app.epg.RelatedMenuAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for CompetitionAndTeamRelatedFragment. It provides the context wrapper and injects
 * dialogHelper and the related-items adapter.
 */
public abstract class Hilt_CompetitionAndTeamRelatedFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$4();
        // Both onAttach overloads call inject(). The injected flag keeps the fields from being
        // reassigned when both run.
        inject();
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the wrapper belongs to the activity now attaching.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$4();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked creation. The volatile field keeps the unlocked read from seeing a
            // half-built manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Without the flag, a null base context, such as before attach, returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$4();
        return this.componentContext;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$4() {
        if (this.componentContext == null) {
            // Cached for the fragment's life. super.onAttach must already have run so the base
            // context is non-null.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Marked before any field is set, so a repeat call does nothing even if a later step
            // throws.
            injected = true;
            CompetitionAndTeamRelatedFragment_GeneratedInjector competitionAndTeamRelatedFragment_GeneratedInjector = (CompetitionAndTeamRelatedFragment_GeneratedInjector) generatedComponent();
            CompetitionAndTeamRelatedFragment fragment = (CompetitionAndTeamRelatedFragment) this;
            fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) competitionAndTeamRelatedFragment_GeneratedInjector).singletonCImpl.provideDialogModuleProvider);
            // One adapter per fragment instance, created here, not per view.
            fragment.competitionRelatedAdapter = new RelatedMenuAdapter((androidx.recyclerview.widget.DiffUtil.ItemCallback) new DiffUtilCallback(0));
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see this fragment's wrapper as their context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
