/*
 * Hilt base class for SelectAPlanFragment. On attach it wraps the host context in a
 * FragmentContextWrapper and then fills the subclass's fields from the singleton component. Both
 * onAttach overloads run setupComponentManager before injectFragment. A wrapper field and an
 * injected flag make setup and injection happen once per instance. The component manager is
 * created lazily under a lock, and both the default view model factory and the layout inflater are
 * routed through Hilt wrappers.
 */
package app.subscription.plan;

import activity.BaseViewModelFragment;

import serial.descriptor.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.callbacks.PlanAdapter;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.viewmodel.ViewModelFactories;

import deeplink.DeeplinkResolver;

import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.subscription.BillingHelper;
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment;
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import components.ComponentSupplier;

public abstract class HiltSelectAPlanFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements ComponentSupplier {

    /**
     * True when the context seen at first setup was already a Hilt wrapper. In that case
     * getContext keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextRetained;
    /**
     * Built once by setupComponentManager and never replaced, so it stays bound to the first
     * context the fragment was attached with.
     */
    public FragmentContextWrapper hiltComponentManager;
    public final Object lock = new Object();
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before any field is assigned, so a later onAttach skips injection even if an earlier
     * attempt threw partway through.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setupComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = hiltComponentManager;
        // Rejects reattaching to a different activity. Once a wrapper exists, its activity must be
        // the one now passed in, because neither the wrapper nor the injected fields are rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setupComponentManager();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids taking the lock after the first call, and
        // the inner test stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void setupComponentManager() {
        if (hiltComponentManager == null) {
            hiltComponentManager = new FragmentContextWrapper(super.getContext(), this);
            // The check runs on the raw super context, not on the wrapper just built.
            contextRetained = Preconditions.isHiltWrapperContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Field injection straight from the singleton component's providers
            SelectAPlanFragmentInjector injector = (SelectAPlanFragmentInjector) generatedComponent();
            // Assumes SelectAPlanFragment is the only subclass of this base; any other concrete
            // fragment throws ClassCastException here.
            SelectAPlanFragment fragment = (SelectAPlanFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
            fragment.deeplinkResolver = DeeplinkResolver.fromProvider(singletonComponent.deeplinkProvider);
            // Each fragment gets a new PlanAdapter rather than one supplied by the component.
            fragment.planAdapter = new PlanAdapter();
            fragment.billingHelper = (BillingHelper) singletonComponent.billingHelperProvider.get();
            AppsFlyerHelper appsFlyerHelper = (AppsFlyerHelper) singletonComponent.appsFlyerHelperProvider.get();
            fragment.supportLinksHelper = (SupportLinksHelper) singletonComponent.supportLinksHelperProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and no Hilt wrapper was seen at first
        // setup. Otherwise it builds the wrapper if needed and returns it in place of the raw
        // context.
        if (super.getContext() == null && !contextRetained) {
            return null;
        } else {
            setupComponentManager();
            return hiltComponentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that Hilt view models can be created for this
        // fragment.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapping it, which lets them reach
        // this fragment's component.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }
}
