/*
 * Hooks SearchFragment into Hilt. Attaching wraps the host context in a fragment-bound wrapper,
 * builds the fragment component on first use, and then fills the fragment's fields once. The
 * dialog helper is taken lazily from the component's singletonCImpl, and the five search adapters
 * are constructed directly. The wrapper, the component manager and the injected flag live as long
 * as the fragment object. initializeComponentContext must run before inject, and getContext and
 * onGetLayoutInflater both hand out the wrapper.
 */
package com.zalvara.connect.presentation.core.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.zalvara.connect.presentation.base.BaseViewModelFragment;
import app.search.adapters.CompetitionSearchAdapter;
import app.search.adapters.RecentSearchAdapter;
import app.search.adapters.SearchSuggestionAdapter;
import app.home.posters.LatestVideosAdapter;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SearchFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created on first need from the host context and kept after detach; getContext and the attach
     * check both read it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the unlocked first null check in generatedComponent sees a manager written by
     * another thread under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject, so a second onAttach or a re-attach of the same instance leaves the fields as
     * first set.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // A repeat attach must come from the activity the stored wrapper was built for; any other
        // activity fails this check.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the inherited one, which remains the fallback
        // for lookups.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The lock is entered only while the manager is missing, and the inner test allows exactly
        // one manager to be built.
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
        // With the fix on and no host, the method returns null rather than building a wrapper from
        // a null context or returning a stale one.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Runs once; the flag read on the next line comes from the same host context.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads call this, and only the first call does any work.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // generatedComponent builds the component on its first call. The injector cast and the
            // FragmentCImpl cast below refer to the same object.
            SearchFragment_GeneratedInjector injector = (SearchFragment_GeneratedInjector) generatedComponent();
            SearchFragment searchFragment = (SearchFragment) this;
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            // The dialog helper is a Lazy, so its provider runs at most once, when first asked.
            searchFragment.dialogHelper = DoubleCheck.lazy(singletonCImpl.provideDialogModuleProvider);
            // Resolved for its provider side effect; the fragment does not keep it
            AppsFlyerHelper appsFlyerHelper = (AppsFlyerHelper) singletonCImpl.provideAppsFlyerHelperProvider.get();
            // Each field gets its own adapter, of the type the fragment declares.
            searchFragment.searchSuggestionAdapter = new SearchSuggestionAdapter(new DiffUtilCallback(0));
            searchFragment.recentSearchAdapter = new RecentSearchAdapter(new DiffUtilCallback(0));
            // Two adapter classes share the simple name LatestVideosAdapter. This one is named in
            // full because the import covers the app.home.posters class used on the next line.
            searchFragment.latestVideosHorizontalAdapter = new app.poster.list.LatestVideosAdapter();
            searchFragment.latestVideosAdapter = new LatestVideosAdapter();
            // Like the other callback-taking adapters here, this one gets its own
            // DiffUtilCallback(0) rather than a shared one.
            searchFragment.competitionAndTeamAdapter = new CompetitionSearchAdapter(new DiffUtilCallback(0));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater anew, so views inflated through the clone see a context
        // tied to this fragment.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
