/*
 * Base class for the search tabs fragment that links the fragment lifecycle to Hilt injection.
 * Attaching wraps the host context in a FragmentContextWrapper. It then sets, only once, a dialog
 * helper and seven adapters on the concrete SearchTabsFragment, using the activity-level
 * component. getContext and the layout inflater expose the wrapper. The component manager is
 * created lazily under a lock when generatedComponent is first called. Each onAttach overload
 * calls ensureComponentManager before injectFragment.
 */
package app.search.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.core.search.SearchTabsFragment;

import activity.BaseViewModelFragment;
import app.deeplink.DeeplinkResolver;
import app.di.ActivityComponentImpl;
import app.hilt.GeneratedComponentManager;
import app.poster.list.LatestVideosAdapter;
import app.poster.list.LiveNowAdapter;
import app.poster.list.UpcomingLiveAdapter;
import app.home.posters.LatestVideosGridAdapter;
import app.home.posters.LiveNowGridAdapter;
import app.home.posters.UpcomingLiveGridAdapter;
import app.text.GeneralUtils;
import app.viewmodel.ViewModelFactories;
import app.epg.EpgAdapter;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import serial.descriptor.Preconditions;

public abstract class HiltSearchTabsFragment<VB extends ViewBinding, VM extends ViewModel>
        extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Created once from the base context. getContext keeps handing it out afterwards, even after
     * the base context becomes null.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Assigned only when componentManager is built. It decides whether getContext returns null
     * while no base context exists.
     */
    public boolean injected;

    /**
     * Volatile, so threads that skip the lock still see a fully constructed manager.
     */
    public volatile FragmentComponentManager generatedComponent;

    public final Object lock = new Object();

    /**
     * Set on the first injectFragment call. Because both onAttach overloads call injectFragment,
     * later calls do nothing.
     */
    public boolean componentInjected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentMgr = componentManager;
        // An existing wrapper must point at the same activity, so reattaching this fragment to
        // another activity fails here with the given message.
        Preconditions.checkArgument(componentMgr == null ||
                FragmentComponentManager.findActivity(componentMgr)
                        == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking once the manager exists. The second, inside the lock,
        // keeps racing threads from creating two managers.
        if (generatedComponent == null) {
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            injected = Preconditions.isInjectableContext(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!componentInjected) {
            componentInjected = true;
            // The component must actually be an ActivityComponentImpl and this object a
            // SearchTabsFragment; otherwise these casts throw ClassCastException.
            HiltWrapper hiltEntryPoint = ((HiltWrapper) generatedComponent());
            SearchTabsFragment fragment = (SearchTabsFragment) this;
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) hiltEntryPoint;
            fragment.dialogHelper = DeeplinkResolver.create(activityComponent.appComponent.dialogHelperProvider);
            // Each adapter is a new object created with no arguments.
            fragment.upcomingLiveAdapter = new UpcomingLiveAdapter();
            fragment.upcomingLiveGridAdapter = new UpcomingLiveGridAdapter();
            fragment.latestVideosAdapter = new LatestVideosAdapter();
            fragment.liveNowAdapter = new LiveNowAdapter();
            fragment.liveNowGridAdapter = new LiveNowGridAdapter();
            fragment.latestVideosGridAdapter = new LatestVideosGridAdapter();
            fragment.epgAdapter = new EpgAdapter();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and no earlier attach saw an injectable
        // one. Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed through
        // ViewModelFactories.forFragment.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a FragmentContextWrapper around the inflater
        // and this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
