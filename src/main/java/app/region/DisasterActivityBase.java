/*
 * Hooks an activity into Hilt. The constructor registers a context-available listener that calls
 * inject, and inject builds the activity component on its first call. generatedComponent creates
 * the ActivityComponentManager lazily under componentLock. The default ViewModel factory is
 * wrapped by Hilt's activity factory so that injected ViewModels can be created.
 */
package app.region;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalvara.connect.presentation.disaster.DisasterActivity_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DisasterActivityBase extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public DisasterActivityBase() {
        super();
        this.injected = false;
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets most calls skip the lock, and the second
        // null check inside it keeps two racing threads from each creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The activity itself has nothing injected; building its component once makes it ready for
     * the disaster fragments.
     */
    public void inject() {
        // The injected flag makes repeated context-available callbacks a no-op; getClass on the
        // cast component only forces the component to be built and type-checked.
        if (!this.injected) {
            this.injected = true;
            ((DisasterActivity_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
