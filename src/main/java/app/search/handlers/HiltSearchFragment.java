/*
 * Base class for the search fragment that ties Hilt injection to the fragment lifecycle. On attach
 * it wraps the host context in a Hilt FragmentContextWrapper. It then fills the concrete
 * SearchFragment's fields, a dialog helper and five list adapters, from the activity-level
 * component, and does this only once. getContext and onGetLayoutInflater return that wrapper. The
 * component manager is created lazily under a lock the first time generatedComponent is called.
 * Both onAttach overloads run ensureComponentManager before injectFragment.
 */
package app.search.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.core.search.SearchFragment;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;

import activity.BaseViewModelFragment;
import app.deeplink.DeeplinkResolver;
import app.di.ActivityComponentImpl;
import app.di.AppComponent;
import app.hilt.GeneratedComponentManager;
import app.home.posters.LatestVideosGridAdapter;
import app.poster.list.LatestVideosAdapter;
import app.search.adapters.CompetitionSearchAdapter;
import app.search.adapters.RecentSearchAdapter;
import app.search.adapters.SearchSuggestionAdapter;
import app.text.GeneralUtils;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import serial.descriptor.Preconditions;

public abstract class HiltSearchFragment<VB extends ViewBinding, VM extends ViewModel>
        extends BaseViewModelFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentManager from the base context. getContext keeps returning it
     * afterwards, even when the base context is null.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Set only in the same step that creates componentManager. getContext reads it to decide
     * whether to return null when there is no base context.
     */
    public boolean injected;

    /**
     * Volatile, so a reference published inside the synchronized block is seen fully built by
     * threads that read it without taking the lock.
     */
    public volatile FragmentComponentManager generatedComponent;

    public final Object lock = new Object();

    /**
     * Both onAttach overloads call injectFragment. This flag makes the field setup happen only on
     * the first call.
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
        // A wrapper left over from an earlier attach must resolve to this same activity. A
        // fragment reattached to a different activity fails here with the given message.
        Preconditions.checkArgument(componentMgr == null ||
                FragmentComponentManager.findActivity(componentMgr)
                        == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer test skips the lock once the manager exists. The inner
        // test stops two threads that both saw null from each creating a manager.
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
            // The component must be an ActivityComponentImpl and this object a SearchFragment;
            // otherwise these casts throw ClassCastException.
            ActivityBinding hiltEntryPoint = ((ActivityBinding) generatedComponent());
            SearchFragment fragment = (SearchFragment) this;
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) hiltEntryPoint;
            AppComponent appComponent = activityComponent.appComponent;
            fragment.dialogHelper = DeeplinkResolver.create(appComponent.dialogHelperProvider);
            // The provided instance is not used further.
            AppsFlyerHelper appsFlyerHelper = (AppsFlyerHelper) appComponent.appsFlyerHelperProvider.get();
            // Each of the three adapters built with an argument gets the result of its own
            // GeneralUtils.newF1Instance("diffCallback") call.
            fragment.searchSuggestionAdapter = new SearchSuggestionAdapter(GeneralUtils.newF1Instance("diffCallback"));
            fragment.recentSearchAdapter = new RecentSearchAdapter(GeneralUtils.newF1Instance("diffCallback"));
            fragment.latestVideosAdapter = new LatestVideosAdapter();
            fragment.latestVideosGridAdapter = new LatestVideosGridAdapter();
            fragment.competitionSearchAdapter = new CompetitionSearchAdapter(GeneralUtils.newF1Instance("diffCallback"));
        }
    }

    @Override
    public final Context getContext() {
        // Example: after an attach where Preconditions.isInjectableContext returned true, a
        // detached fragment whose base context is null still gets the existing wrapper. If that
        // check returned false, or no attach has happened, the result is null.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to ViewModelFactories.forFragment, and its
        // result serves this fragment's view models.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get, as their context, a
        // FragmentContextWrapper built from the inflater and this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
