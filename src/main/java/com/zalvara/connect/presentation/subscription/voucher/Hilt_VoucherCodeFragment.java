/*
 * Hooks the voucher code fragment into the Hilt graph. On attach it wraps the base context once,
 * then copies dependencies from the singleton component into fields of VoucherCodeFragment. The
 * wrapper must exist before inject() runs, so both attach overrides call
 * initializeComponentContext() first. generatedComponent() hands out one fragment component per
 * instance, created lazily under a lock. Inflation and ViewModel creation go through the wrapper
 * and Hilt's factory, so they resolve from the same component.
 */
package com.zalvara.connect.presentation.subscription.voucher;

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
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VoucherCodeFragment<VB extends ViewBinding, VM extends ViewModel>
        extends BaseViewModelFragment<VB, VM>
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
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
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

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
        // Hilt's fragment factory builds the view models it knows how to inject and falls back to
        // the superclass factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper and the getContext flag are both taken from the base context at the same
            // moment, once; later calls keep these first values even after the fragment detaches.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            VoucherCodeFragment_GeneratedInjector injector = ((VoucherCodeFragment_GeneratedInjector) this.generatedComponent());
            // Casting this to VoucherCodeFragment ties this base class to that one subclass; any
            // other subclass throws ClassCastException on first attach.
            VoucherCodeFragment fragment = (VoucherCodeFragment) this;

            // The singleton component is read once and shared by the four assignments below, so
            // every helper comes from that same component.
            DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl = ((DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;

            fragment.dialogHelper = DoubleCheck.lazy(singletonImpl.provideDialogModuleProvider);
            // Unlike the dialog helper, these are fetched through get() right away, during attach,
            // and each result is cast to its field's type.
            fragment.brazeHelper = (BrazeHelper) singletonImpl.provideBrazeHelperProvider.get();
            fragment.appsFlyerHelper = (AppsFlyerHelper) singletonImpl.provideAppsFlyerHelperProvider.get();
            fragment.supportLinksHelper = (SupportLinksHelper) singletonImpl.provideSupportLinksProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned rather than changed, so only inflation done by this fragment sees
        // the wrapper that carries its component.
        return baseLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
