/*
 * Wires dependency injection into a fragment that must at run time be a TeamsFragment. Each
 * onAttach overload calls the base class first, because the wrapper is built from the host
 * context, which exists only after attaching. injectFragment then fills the fragment's fields once
 * from the lazily built component. getContext returns the wrapper, and inflaters are cloned around
 * a wrapper for this fragment.
 */
package app.competition.handlers;

import U6.l_2;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.ActivityComponentImpl;

import app.epg.TeamsGridAdapter;

import app.text.GeneralUtils;

import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.competition.subFragments.TeamsFragment;

import dagger.hilt.android.internal.managers.h_2;

import dagger.hilt.android.internal.managers.j_2;

import deeplink.DeeplinkResolver;

public abstract class HiltTeamsFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements z5.b {
    /**
     * Volatile, so the double-checked creation in a() publishes a fully constructed manager.
     */
    public volatile h_2 generatedComponentManager;
    public j_2 fragmentComponentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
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
        // Passes when no wrapper exists yet, or when h_2.c on the existing wrapper gives this same
        // activity.
        l_2.m(fragmentComponentManager == null || h_2.c(fragmentComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final Object a() {
        // Checked twice, outside and inside the lock, so only one manager is ever created even
        // under concurrent calls.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new h_2(this);
                }
            }
        }
        return generatedComponentManager.a();
    }

    public final void initComponentManager() {
        if (fragmentComponentManager == null) {
            // The null check makes repeat calls from onAttach and getContext reuse the first
            // wrapper and flag.
            fragmentComponentManager = new j_2(super.getContext(), this);
            disableGetContextFix = l_2.w(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the component on first attach.
    public final void injectFragment() {
        if (!injected) {
            // Flag flips first, so any later attach returns here without touching the fields.
            injected = true;
            // The casts hold only when this object is a TeamsFragment and the component implements
            // both TeamsComponent and ActivityComponentImpl.
            TeamsFragment fragment = (TeamsFragment) this;
            TeamsComponent component = (TeamsComponent) a();
            ActivityComponentImpl impl = (ActivityComponentImpl) component;
            fragment.dialogHelper = DeeplinkResolver.resolve(impl.applicationComponent.dialogHelper);
            fragment.teamsAdapter = new TeamsGridAdapter(GeneralUtils.newF1Instance("diffCallback"));
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return fragmentComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the base inflater together with this fragment, so inflated views receive
        // the wrapped context.
        return result.cloneInContext(new j_2(result, this));
    }
}
