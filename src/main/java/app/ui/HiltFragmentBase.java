/*
 * Injects a SplashFragment's deeplinkResolver on its first attach and routes the fragment's
 * context through a FragmentContextWrapper. Both onAttach overloads call initComponentManager and
 * then inject once, taking the entry point from a(), which lazily builds the
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts so that
 * lookups and inflated views see that wrapper. Because of the casts to SplashFragment, attaching
 * any other subclass fails with a ClassCastException.
 */
package app.ui;

import activity.BaseViewModelFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.ActivityComponentImpl;
import app.viewmodel.ViewModelFactories;
import com.zalvara.connect.presentation.Splash.SplashFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import deeplink.DeeplinkResolver;
import serial.descriptor.Preconditions;

public abstract class HiltFragmentBase<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM>
    implements z5.b {
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    public FragmentContextWrapper componentManager;
    public boolean contextRetained;

    public HiltFragmentBase() {
        super();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach must run first because initComponentManager reads super.getContext(),
        // which is null until the fragment is attached to a host.
        super.onAttach(context);
        this.initComponentManager();
        // Field injection runs only once per instance.
        if (!this.injected) {
            this.injected = true;
            // The component from a() is cast to the entry point and then to ActivityComponentImpl
            // to reach the app component's deeplinkResolverProvider.
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) this.a();
            ((SplashFragment) this).deeplinkResolver =
                DeeplinkResolver.create(((ActivityComponentImpl) entryPoint).appComponent.deeplinkResolverProvider);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentManager;
        // Guards against reattaching to a different activity: the check passes when no wrapper
        // exists yet or when FragmentComponentManager.c(wrapper) is this same activity instance.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.c(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) this.a();
            ((SplashFragment) this).deeplinkResolver =
                DeeplinkResolver.create(((ActivityComponentImpl) entryPoint).appComponent.deeplinkResolverProvider);
        }
    }

    @Override
    public final Object a() {
        if (this.fragmentComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.a();
    }

    public final void initComponentManager() {
        // The wrapper is created once and kept for all later calls, so it stays tied to the first
        // context seen; contextRetained records whether getContext keeps returning it after the
        // base context is gone.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new FragmentContextWrapper(context, this);
            this.contextRetained = Preconditions.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null; with contextRetained false this
        // returns null, and with it true the existing wrapper is still returned.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        this.initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a FragmentContextWrapper gives views inflated for this fragment a wrapped
        // context instead of the plain one from super.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
