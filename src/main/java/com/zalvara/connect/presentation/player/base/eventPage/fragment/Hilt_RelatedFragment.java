/*
 * Hilt base for the related fragment: on attach it builds a context wrapper tied to the fragment
 * and then injects its fields. inject() gets the fragment component through generatedComponent()
 * and sets a lazy dialog helper and a new RelatedMenuAdapter on RelatedFragment. getContext() and
 * onGetLayoutInflater() hand out that fragment-bound context instead of the plain host context,
 * and the view model factory is routed through the same component.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment;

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
import com.zalvara.connect.presentation.player.base.eventPage.adapter.related.RelatedMenuAdapter;
import com.zalvara.connect.presentation.utils.DiffUtilCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RelatedFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Set once on the first attach and reused afterwards; null before that.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Taken from the host context when the wrapper is built; when false, getContext() reports null
     * after the host context disappears.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A second attach is allowed only to the same activity the saved wrapper points at; any
        // other activity fails this precondition.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the built manager visible to other threads, and
        // the inner test stops a second one being created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);;
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Until the first attach the flag defaults to false, so an unattached fragment gets null
        // rather than a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new fragment-bound wrapper is made for each inflater request, so inflated views are
        // tied to this fragment.
        return superLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-managed view models are made from the component, and the rest from the inherited
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            RelatedFragment_GeneratedInjector injector = (RelatedFragment_GeneratedInjector) generatedComponent();
            RelatedFragment fragment = (RelatedFragment) this;
            // The provider runs only on the first get() of this lazy value, which is then cached.
            fragment.dialogHelper = DoubleCheck.lazy(((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.provideDialogModuleProvider);
            // The adapter is built fresh on each injection, and the callback is cast to the raw
            // ItemCallback type that its constructor takes.
            fragment.relatedMenuAdapter = new RelatedMenuAdapter((androidx.recyclerview.widget.DiffUtil.ItemCallback) new DiffUtilCallback(0));
        }
    }
}
