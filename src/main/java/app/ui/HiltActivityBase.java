/*
 * Base activity for the deeplink handler that hooks it into Hilt. The constructor registers a
 * ContextAvailableAdapter, and a() lazily creates one ActivityComponentManager under componentLock
 * and returns that manager's a() result. The default ViewModel factory is wrapped by
 * ViewModelFactories.forActivity.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.main.ContextAvailableAdapter;
import app.viewmodel.ViewModelFactories;
import com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltActivityBase extends AppCompatActivity
    implements z5.b {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public HiltActivityBase() {
        super();
        this.injected = false;
        // Because of this cast, constructing any subclass other than DeeplinkHandlerActivity fails
        // with a ClassCastException.
        addOnContextAvailableListener(new ContextAvailableAdapter((DeeplinkHandlerActivity)this, 1));
    }

    @Override
    public final Object a() {
        // The volatile read comes first, then a recheck under the lock, so concurrent callers
        // share one manager.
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
