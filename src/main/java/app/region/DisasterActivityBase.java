package app.region;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.main.ContextAvailableAdapter;
import app.viewmodel.ViewModelFactories;
import com.zalvara.connect.presentation.disaster.DisasterActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Subclasses must be DisasterActivity, because the constructor casts this to that type.
 */
public abstract class DisasterActivityBase extends AppCompatActivity
    implements z5.b {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public DisasterActivityBase() {
        super();
        this.injected = false;
        // Registered in the constructor so the listener exists before the context is available.
        addOnContextAvailableListener(new ContextAvailableAdapter((DisasterActivity) this, 3));
    }

    @Override
    public final Object a() {
        // Double-checked locking on the volatile field creates exactly one manager, even when
        // several threads call this first.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
