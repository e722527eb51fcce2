/*
 * Attaches a fragment to a dependency component and injects the LinkSocialAccount screen's fields.
 * Either onAttach overload first wraps the base context in a FragmentContextWrapper and then calls
 * inject. inject asks generatedComponent for the lazily built component, casts it, and fills
 * dialogHelper, linkSocialAdapter and both login managers. getContext and onGetLayoutInflater hand
 * out the wrapper instead of the raw context, and the default ViewModel factory is routed through
 * ViewModelFactories.forFragment. The wrapper, the component manager and the injected flag are
 * each set only once per instance.
 */
package app.account.callbacks;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.component.GeneratedComponentManager;
import app.deeplink.DeeplinkResolver;
import app.di.ActivityComponentImpl;
import app.di.AppComponent;
import app.social.link.SocialAccountAdapter;
import app.text.GeneralUtils;
import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.core.account.social.LinkSocialAccount;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import serial.descriptor.Preconditions;

public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {

    /**
     * Volatile so that a thread which reads it outside the lock in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Both onAttach overloads call inject, and this flag keeps the fields from being assigned a
     * second time.
     */
    public boolean injected = false;

    public FragmentContextWrapper viewComponentManager;
    /**
     * Taken from Preconditions.isGetContextFixDisabled; when true, getContext builds and returns
     * the wrapper even while the base context is null.
     */
    public boolean contextReady;

    public BaseBindingFragment() {
        super();
        componentLock = new Object();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach always passes because the wrapper is still null; a later attach passes
        // only if it comes from the activity the existing wrapper already belongs to.
        Preconditions.checkState(viewComponentManager == null
                        || FragmentComponentManager.findActivity(viewComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips synchronization once the manager exists,
        // and the second test inside the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so it stays tied to the first context it saw.
        if (viewComponentManager == null) {
            viewComponentManager = new FragmentContextWrapper(super.getContext(), this);
            contextReady = Preconditions.isGetContextFixDisabled(super.getContext());
        }
    }
    // Field injection for the LinkSocialAccount screen.
    public final void inject() {
        if (!injected) {
            injected = true;
            // The flag is set before the component is fetched, so if a cast below throws, a later
            // call will not retry the injection.
            LinkSocialAccountInjector entryPoint = (LinkSocialAccountInjector) generatedComponent();
            LinkSocialAccount fragment = (LinkSocialAccount) this;
            ActivityComponentImpl fragmentC = (ActivityComponentImpl) entryPoint;
            fragment.dialogHelper = DeeplinkResolver.resolve(fragmentC.applicationComponent.dialogHelper);

            fragment.linkSocialAdapter = new SocialAccountAdapter(GeneralUtils.newF1Instance("diffCallback"));
            fragment.googleLoginManager = AppComponent.provideGoogleLoginManager(fragmentC.applicationComponent);
            fragment.facebookLoginManager = AppComponent.provideFacebookLoginManager(fragmentC.applicationComponent);
        }
    }
    @Override
    public final Context getContext() {
        // Before attach, this returns null unless contextReady is true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return viewComponentManager;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries the fragment-bound wrapper, so views inflated through it see the
        // wrapper as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
