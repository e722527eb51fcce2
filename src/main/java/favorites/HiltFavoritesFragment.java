/*
 * Gives a fragment base class its injection wiring: it builds a component manager lazily, wraps
 * the host context, and fills the FavoritesFragment fields once. Attaching runs
 * initializeComponentManager and then injectFragment, and injection gets its component from
 * generatedComponent, which must return an ActivityComponentImpl. getContext and
 * onGetLayoutInflater both hand out contexts wrapped in j_2, so views and callers see the wrapped
 * context rather than the raw one.
 */
package favorites;

import serial.descriptor.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.ActivityComponentImpl;
import app.viewmodel.ViewModelFactories;

import com.zalvara.connect.presentation.core.favorites.main.FavoritesFragment;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;

import activity.BaseViewModelFragment;

import app.home.adapter.HomeItemAdapter;

import scope.DeeplinkResolver;

public abstract class HiltFavoritesFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {

    /**
     * volatile so the double-checked lazy creation in generatedComponent makes a fully built
     * manager visible to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public j_2 componentManager;
    public boolean disableGetContextFix;
    /**
     * Set before the fields are filled, so a second attach through either onAttach overload does
     * not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentManager();
        injectFragment();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        j_2 receivedComponentManager = this.componentManager;
        // Passes only when no manager exists yet or the existing manager's activity is the one now
        // attaching; reattaching to a different activity stops here with the given message.
        Preconditions.checkState(
                receivedComponentManager == null || FragmentComponentManager.findActivity(receivedComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentManager();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentManager() {
        // Runs once per fragment: later calls keep the first manager, and disableGetContextFix is
        // read only at that moment.
        if (componentManager == null) {
            Context context = super.getContext();
            Context activity = context;
            componentManager = new j_2(activity, this);
            disableGetContextFix = Preconditions.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            FavoritesFragmentInjector component = (FavoritesFragmentInjector) generatedComponent();
            // This cast means injection works only when the concrete subclass is
            // FavoritesFragment; any other subclass fails with ClassCastException on first attach.
            var self = (FavoritesFragment) this;
            ActivityComponentImpl componentImpl = (ActivityComponentImpl) component;
            self.dialogHelper = DeeplinkResolver.lazy(componentImpl.applicationComponent.dialogHelper);
            self.homeAdapter = new HomeItemAdapter();
        }
    }

    @Override
    public final Context getContext() {
        // With no base context yet, returns null unless disableGetContextFix is set; in that case
        // the wrapper is created if needed and returned even without a base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
}
