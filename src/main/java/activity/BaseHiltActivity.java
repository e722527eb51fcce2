/*
 * Gives an activity a lazily built dependency-injection component and a view-model factory that
 * wraps the platform default. The constructor registers a listener that runs once a context
 * exists. generatedComponent builds the component manager under a lock on its first call and
 * reuses it after that.
 */
package activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.main.ContextAvailableAdapter;

import app.viewmodel.ViewModelFactories;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a manager written inside the lock is seen whole by threads that read it
     * outside the lock in generatedComponent.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ContextAvailableAdapter((BaseBindingActivity) this, 4));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public abstract void inject();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
