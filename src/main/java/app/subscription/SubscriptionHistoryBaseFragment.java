/*
 * Wires Hilt injection into SubscriptionHistoryFragment. Attaching builds one
 * FragmentContextWrapper around the host context, then injects a deeplink resolver and a new
 * history adapter once, using a component created on first request. The wrapper backs getContext,
 * and a per-call wrapper backs the layout inflater.
 */
package app.subscription;

import com.zalvara.connect.presentation.subscription.subs.SubscriptionHistoryFragment;

public abstract class SubscriptionHistoryBaseFragment<VB extends androidx.viewbinding.ViewBinding, VM extends androidx.lifecycle.ViewModel> extends activity.BaseViewModelFragment<VB, VM> implements component.GeneratedComponentManager {

    /**
     * Starts null; generatedComponent creates it on first use under componentManagerLock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final java.lang.Object componentManagerLock = new java.lang.Object();
    public dagger.hilt.android.internal.managers.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Flips to true on the first injection and never back, so fields are written at most once per
     * instance.
     */
    public boolean injected = false;

    public SubscriptionHistoryBaseFragment(){}

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        // Runs first so the superclass's attach completes before the context check and injection.
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.FragmentContextWrapper wrapper = componentContext;
        serial.descriptor.Preconditions.checkCondition(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                        wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            android.content.Context base = super.getContext();
            componentContext = new dagger.hilt.android.internal.managers.FragmentContextWrapper(base, this);
            disableGetContextFix = serial.descriptor.Preconditions.isContextWrapper(super.getContext());
        }
    }

    // Injects the fragment's dependencies once, on first attach.
    public final void injectIfNecessary() {
        if (!injected) {
            // Set before the casts, so if one throws, injection is not retried on a later attach.
            injected = true;
            // The component must implement the history fragment's injector interface and, on the
            // line after next, be an ActivityComponentImpl.
            SubscriptionHistoryFragment_GeneratedInjector injector = (SubscriptionHistoryFragment_GeneratedInjector) generatedComponent();
            SubscriptionHistoryFragment fragment = (SubscriptionHistoryFragment) this;
            fragment.deeplinkResolver = deeplink.DeeplinkResolver.of(((app.di.ActivityComponentImpl) injector).appComponent.deeplinkResolverProvider);
            // The adapter is constructed directly with a diff callback from DiffCallbacks.create,
            // not supplied by the component.
            fragment.subscriptionHistoryAdapter = new adapter.SubscriptionHistoryAdapter(diff.DiffCallbacks.create("diffCallback"));
        }
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Once detached, the base context is null; this then yields null unless the flag stored at
        // wrapper creation is true.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The default factory from the superclass is wrapped for this fragment rather than used
        // directly.
        return app.viewmodel.ViewModelFactories.forFragment(this, defaultFactory);
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        android.view.LayoutInflater base = inflater;
        // The superclass inflater is cloned with a wrapper bound to this fragment, so views
        // inflated from it see that wrapper as their context.
        return base.cloneInContext(new dagger.hilt.android.internal.managers.FragmentContextWrapper(base, this));
    }
}
