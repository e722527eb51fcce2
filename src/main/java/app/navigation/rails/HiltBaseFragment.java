/*
 * Injects a fragment's dependencies through a lazily built FragmentComponentManager, and routes
 * its context and layout inflater through a FragmentContextWrapper. Both onAttach overloads build
 * the wrapper once and then fill the fields of the RailsFragment subclass once, guarded by the
 * injected flag. getContext and onGetLayoutInflater hand out wrapped contexts in place of the raw
 * host context. The ViewModel factory is the superclass default passed through ViewModelFactories.
 */
package app.navigation.rails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import activity.BaseViewModelFragment;
import app.di.ActivityComponentImpl;
import app.poster.list.CompetitionsGridAdapter;
import app.poster.list.LatestVideosAdapter;
import app.poster.list.LiveNowAdapter;
import app.poster.list.OnAirAdapter;
import app.poster.list.RecentlyLiveAdapter;
import app.viewmodel.ViewModelFactories;
import com.zalvara.connect.presentation.core.home.rails.RailsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import deeplink.DeeplinkResolver;
import diff.DiffCallbacks;
import hilt.GeneratedComponentManager;
import presentation.rails.FilterItemAdapter;
import presentation.rails.UpcomingLiveCategoryAdapter;
import serial.descriptor.Preconditions;

public abstract class HiltBaseFragment<VB extends ViewBinding, VM extends ViewModel>
      extends BaseViewModelFragment<VB, VM>
      implements GeneratedComponentManager {

   /**
    * Volatile so that the double-checked locking in generatedComponent never exposes a partly
    * built manager to another thread; componentLock serializes the one creation.
    */
   public volatile FragmentComponentManager cachedComponent;
   public final Object componentLock = new Object();

   public ViewComponentManager.FragmentContextWrapper componentManager;
   /**
    * Records whether the host context was valid when the wrapper was built; getContext relies on
    * it once the host context is gone.
    */
   public boolean contextAvailable;
   /**
    * Keeps injectFragmentFields to one run, even when both onAttach overloads fire for the same
    * attach.
    */
   public boolean injected = false;

   // Called when the Fragment is attached to a Context
   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      ensureComponentManager();
      injectFragmentFields();
   }

   // Called when the Fragment is attached to an Activity (backward compatibility)
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // The first attach passes because componentManager is still null; a later attach to a
      // different activity fails, since the existing wrapper still points at the old one.
      Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                  + " retained."
      );
      ensureComponentManager();
      injectFragmentFields();
   }

   // Returns the generated component for dependency injection
   @Override
   public final Object generatedComponent() {
      // The check outside the lock keeps the common path lock-free, and the check inside stops two
      // threads from each creating a manager.
      if (cachedComponent == null) {
         synchronized (componentLock) {
            if (cachedComponent == null) {
               cachedComponent = new FragmentComponentManager(this);
            }
         }
      }
      return cachedComponent.generatedComponent();
   }

   // Ensures that the component manager is initialized
   public final void ensureComponentManager() {
      if (componentManager == null) {
         componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
         contextAvailable = Preconditions.isValidContext(super.getContext());
      }
   }

   // Injects fragment fields using the generated component
   public final void injectFragmentFields() {
      if (!injected) {
         // The flag is set before any field is filled, so a reentrant call skips the work.
         injected = true;
         InjectableFragmentComponent component = (InjectableFragmentComponent) generatedComponent();
         // Every subclass must be a RailsFragment, or this cast throws ClassCastException.
         RailsFragment fragment = (RailsFragment) this;
         fragment.deeplinkResolver = DeeplinkResolver.create(
               ((ActivityComponentImpl) component).singletonComponent.deeplinkResolverProvider);
         fragment.filterItemAdapter = new FilterItemAdapter(DiffCallbacks.create("diffCallback"));
         fragment.recentlyLiveAdapter = new RecentlyLiveAdapter(DiffCallbacks.create("diffCallback"));
         // The latest-videos and live-now adapters are built with no diff callback, unlike the
         // others.
         fragment.latestVideosAdapter = new LatestVideosAdapter();
         fragment.upcomingLiveCategoryAdapter = new UpcomingLiveCategoryAdapter(DiffCallbacks.create("diffCallback"));
         fragment.onAirAdapter = new OnAirAdapter(DiffCallbacks.create("diffCallback"));
         fragment.liveNowAdapter = new LiveNowAdapter();
         fragment.competitionsGridAdapter = new CompetitionsGridAdapter(DiffCallbacks.create("diffCallback"));
      }
   }

   // Returns the context, ensuring the component manager is initialized
   @Override
   public final Context getContext() {
      // Returns null only when the host context is gone and the wrapper was never built against a
      // valid one; with contextAvailable true, the existing wrapper is still returned after
      // detach.
      if (super.getContext() == null && !contextAvailable) {
         return null;
      }

      ensureComponentManager();
      return componentManager;
   }

   // Returns the default ViewModelProvider.Factory
   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
   }

   // Returns a layout inflater bound to the fragment's context wrapper
   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call wraps the inflater in a new FragmentContextWrapper, so views inflated through it
      // resolve this fragment from their context.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
