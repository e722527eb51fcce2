/*
 * Gives SubscriptionDetailFragment the same Hilt setup: attach builds one context wrapper and runs
 * a one-time injection from a lazily made component. Injection fills a deeplink resolver, a new
 * plan adapter and a support-links helper taken from the app component. getContext and
 * onGetLayoutInflater expose wrappers bound to this fragment.
 */
package app.subscription;

import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment;
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper;

public abstract class SubscriptionDetailBaseFragment<VB extends androidx.viewbinding.ViewBinding, VM extends androidx.lifecycle.ViewModel> extends activity.BaseViewModelFragment<VB, VM> implements component.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final java.lang.Object componentManagerLock = new java.lang.Object();
    public dagger.hilt.android.internal.managers.FragmentContextWrapper componentContext;
    /**
     * Taken at first wrapper creation from Preconditions.isContextWrapper on the base context;
     * getContext reads it to decide whether to return null.
     */
    public boolean disableGetContextFix;
    /**
     * Guards injectIfNecessary; both onAttach overloads call it, so it may be reached more than
     * once.
     */
    public boolean injected = false;

    public SubscriptionDetailBaseFragment(){}

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.FragmentContextWrapper wrapper = componentContext;
        // Re-attaching with a wrapper that belongs to a different activity fails this check; the
        // same activity, or no prior wrapper, passes.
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
        // Every call after the first reuses the one manager and asks it for the component.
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
            injected = true;
            SubscriptionDetailFragment_GeneratedInjector injector = (SubscriptionDetailFragment_GeneratedInjector) generatedComponent();
            // Valid only when the runtime class is SubscriptionDetailFragment; any other subclass
            // fails this cast.
            SubscriptionDetailFragment fragment = (SubscriptionDetailFragment) this;
            // The component must be an ActivityComponentImpl; its appComponent is read once and
            // serves both provider lookups below.
            app.di.AppComponent appComponent = ((app.di.ActivityComponentImpl) injector).appComponent;
            fragment.deeplinkResolver = deeplink.DeeplinkResolver.of(appComponent.deeplinkResolverProvider);
            fragment.planIncludeAdapter = new adapter.PlanIncludeAdapter();
            // Obtained from the provider's get() and cast to SupportLinksHelper.
            fragment.supportLinksHelper = (SupportLinksHelper) appComponent.supportLinksHelperProvider.get();
        }
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Null is returned only when the base context is null and the flag is false; otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The superclass default factory goes into ViewModelFactories.forFragment, whose result
        // replaces it for this fragment's view models.
        return app.viewmodel.ViewModelFactories.forFragment(this, defaultFactory);
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        android.view.LayoutInflater base = inflater;
        return base.cloneInContext(new dagger.hilt.android.internal.managers.FragmentContextWrapper(base, this));
    }
}
