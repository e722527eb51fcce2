/*
 * Attaches Hilt dependency injection to CurrentSubscriptionFragment. Either onAttach overload
 * attaches the superclass, builds a FragmentContextWrapper once, then injects the subclass's
 * fields from a lazily created component. getContext, the view-model factory and the layout
 * inflater all hand out that wrapper or the component.
 */
package app.subscription;

import com.zalvara.connect.presentation.subscription.subs.CurrentSubscriptionFragment;

public abstract class CurrentSubscriptionBaseFragment<VB extends androidx.viewbinding.ViewBinding, VM extends androidx.lifecycle.ViewModel> extends activity.BaseViewModelFragment<VB, VM> implements component.GeneratedComponentManager {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final java.lang.Object componentManagerLock = new java.lang.Object();
    public dagger.hilt.android.internal.managers.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public CurrentSubscriptionBaseFragment(){}

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so super.getContext() is non-null when the wrapper is built.
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.FragmentContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to the activity being attached now; on a
        // first attach the wrapper is null and the check passes.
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
        // Double-checked locking: the lock is taken only while the manager is null, and the inner
        // check stops two racing threads from building two managers.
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
        // Never reset, so later attaches and getContext calls reuse the wrapper built from the
        // first base context.
        if (componentContext == null) {
            android.content.Context base = super.getContext();
            componentContext = new dagger.hilt.android.internal.managers.FragmentContextWrapper(base, this);
            disableGetContextFix = serial.descriptor.Preconditions.isContextWrapper(super.getContext());
        }
    }

    // Injects the fragment's dependencies once, on first attach.
    public final void injectIfNecessary() {
        if (!injected) {
            // Set before the field writes, so a repeat onAttach skips injection.
            injected = true;
            CurrentSubscriptionFragment_GeneratedInjector injector = (CurrentSubscriptionFragment_GeneratedInjector) generatedComponent();
            CurrentSubscriptionFragment fragment = (CurrentSubscriptionFragment) this;
            fragment.deeplinkResolver = deeplink.DeeplinkResolver.of(((app.di.ActivityComponentImpl) injector).appComponent.deeplinkResolverProvider);
            // The adapter is built here, not taken from the component, and gets its listener
            // before the fragment receives it.
            adapter.SubscriptionAdapter subscriptionAdapter = new adapter.SubscriptionAdapter(diff.DiffCallbacks.create("diffCallback"));
            subscriptionAdapter.listener = new B5.b(4);
            fragment.subscriptionAdapter = subscriptionAdapter;
        }
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // with it true it still returns the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return app.viewmodel.ViewModelFactories.forFragment(this, defaultFactory);
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        android.view.LayoutInflater base = inflater;
        // A new wrapper is built around the inflater on each call rather than reusing
        // componentContext.
        return base.cloneInContext(new dagger.hilt.android.internal.managers.FragmentContextWrapper(base, this));
    }
}
