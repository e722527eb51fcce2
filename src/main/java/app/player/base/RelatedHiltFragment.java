/*
 * Injects the dependencies of the related-content screen when it attaches. Both onAttach overloads
 * create the context wrapper first, then call inject. inject casts the component from a() to reach
 * the application component, setting the dialog helper and a new menu adapter on the
 * RelatedFragment subclass. The component manager, the wrapper and the injected flag are each set
 * only once per instance. Later calls reuse them.
 */
package app.player.base;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.adapter.RelatedMenuAdapter;
import app.di.ActivityComponentImpl;
import app.text.GeneralUtils;

import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class RelatedHiltFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements z5.b {
    /**
     * Volatile so the lock-free read in a() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Ensures inject does its work at most once per instance.
     */
    public boolean injected = false;

    /**
     * Shared by getContext and the attach check; it stays bound to the first base context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

    /**
     * Saved alongside the wrapper; decides whether getContext still returns the wrapper when the
     * base context is null.
     */
    public boolean contextAware;

    public RelatedHiltFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = componentContextWrapper;
        // True on the first attach, with no wrapper yet. On a repeat attach the activity must be
        // the one the stored wrapper points to.
        U6.l_2.m(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object a() {
        // The check outside the lock avoids locking after the first call; the check inside stops
        // two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new ViewComponentManager.FragmentContextWrapper(

                    super.getContext(),
                    this);
            // Computed once with the wrapper, from the context at that time.
            this.contextAware = U6.l_2.w(super.getContext());
        }
    }

    // Injects the fragment's dependencies once, from its Hilt component
    public final void inject() {
        if (!this.injected) {
            // Setting the flag first means a thrown cast leaves injection skipped on later
            // attaches.
            this.injected = true;
            SearchFieldController searchFieldController = (SearchFieldController) this.a();
            RelatedFragment relatedFragment = (RelatedFragment) this;
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) searchFieldController;
            relatedFragment.dialogHelper = A5.a_2.a(
                    activityComponentImpl.applicationComponent.dialogHelperProvider);
            // The menu adapter takes its diff callback from
            // GeneralUtils.newF1Instance("diffCallback") and is not drawn from the component.
            relatedFragment.relatedMenuAdapter = new RelatedMenuAdapter(GeneralUtils.newF1Instance("diffCallback"));
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, the wrapper is returned only if contextAware is true.
        if (super.getContext() == null && !this.contextAware) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call makes its own wrapper around the inflater, so inflated views resolve through
        // this fragment's component.
        return layoutInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory comes from x5.d_2.b, given this fragment and the superclass default.
        return x5.d_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
