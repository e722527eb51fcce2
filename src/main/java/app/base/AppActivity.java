/*
 * Supplies the Hilt activity component and default view-model factory for DeeplinkHandlerActivity,
 * and sets that activity's dataStoreRepository field from the singleton component. The component
 * manager is created on first use under a lock. The constructor registers a listener so that
 * inject runs once the activity has a context, and inject sets the field at most once.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl;
import com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity;
import com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of DeeplinkHandlerActivity: builds the activity component lazily and injects the
 * activity's data store once a context is available. Subclasses must be DeeplinkHandlerActivity.
 */
public abstract class AppActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile so that a thread passing the unlocked null check in generatedComponent sees a
     * manager that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public AppActivity() {
        // The component can only be built once a context exists, so injection waits for this
        // callback instead of running in the constructor.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the outer check skips the lock after the first call, and the
            // inner check stops two threads from each creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models obtained through this activity can be
        // created by Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call is a no-op.
            injected = true;
            // Both casts assume the subclass is DeeplinkHandlerActivity and the component is the
            // activity component implementation; anything else throws ClassCastException.
            DeeplinkHandlerActivity_GeneratedInjector injector = (DeeplinkHandlerActivity_GeneratedInjector) generatedComponent();
            ((DeeplinkHandlerActivity) this).dataStoreRepository =
                    ((DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl) injector).singletonCImpl.dataStoreRepository();
        }
    }
}
