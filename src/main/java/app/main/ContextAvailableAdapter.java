/*
 * Runs field injection for one of several activity classes once the activity's context is
 * available. The constructor fixes the activity and the branch: kind selects a cast, then the code
 * either calls that activity's own inject() or fills its fields from the generated singleton
 * component. Each inline branch checks and sets the activity's injected flag first, so a second
 * callback leaves the fields as they are.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import activity.BaseActivity;
import app.cast.ChromecastManager;
import app.deeplink.DeeplinkNavigator;
import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.disaster.DisasterActivityBase;
import app.disaster.DisasterActivity_GeneratedInjector;
import app.inject.LazyFactory;
import app.player.BasePlayerActivity_GeneratedInjector;
import app.splash.DeeplinkHandlerActivity_GeneratedInjector;
import app.ui.support.NetworkStateLiveData;

import com.zalvara.connect.presentation.MainActivity;
import com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity;
import com.zalvara.connect.presentation.Splash.SplashActivity;
import com.zalvara.connect.presentation.disaster.DisasterActivity;
import com.zalvara.connect.presentation.player.base.BasePlayerActivity;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;

/**
 * Context listener that injects the dependencies of the activity selected by kind.
 */
public final class ContextAvailableAdapter implements OnContextAvailableListener {
    /**
     * Chooses the branch in onContextAvailable and must match the activity's class: 0
     * MainActivity, 1 DeeplinkHandlerActivity, 2 SplashActivity, 3 DisasterActivity, 4
     * activity.BaseActivity, and any other value BasePlayerActivity. A mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final @NonNull
    AppCompatActivity activity;

    public ContextAvailableAdapter(@NonNull AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(@NonNull final Context context) {
        // The context argument is not read; only kind and the stored activity decide what runs.
        switch (kind) {
            case 0:
                ((MainActivity) activity).inject();
                break;
            case 1: {
                DeeplinkHandlerActivity deeplinkHandlerActivity = (DeeplinkHandlerActivity) activity;
                if (!deeplinkHandlerActivity.injected) {
                    deeplinkHandlerActivity.injected = true;
                    // Resolves the navigator from the singleton component, reached through the
                    // activity's generated component.
                    deeplinkHandlerActivity.deeplinkNavigator = (DeeplinkNavigator) ((ActivityComponentImpl) (DeeplinkHandlerActivity_GeneratedInjector) deeplinkHandlerActivity.generatedComponent()).singletonComponent.deeplinkNavigatorProvider.get();
                }
                break;
            }
            case 2:
                ((SplashActivity) activity).inject();
                break;
            case 3: {
                // This branch sets no fields; it marks the activity injected and fetches its
                // generated component.
                DisasterActivityBase disasterActivity = (DisasterActivity) activity;
                if (!disasterActivity.injected) {
                    disasterActivity.injected = true;
                    ((DisasterActivity_GeneratedInjector) disasterActivity.generatedComponent()).getClass();
                }
                break;
            }
            case 4:
                ((BaseActivity) activity).inject();
                break;
            default: {
                BasePlayerActivity playerActivity = (BasePlayerActivity) activity;
                if (!playerActivity.injected) {
                    playerActivity.injected = true;
                    SingletonComponentImpl component = ((ActivityComponentImpl) (BasePlayerActivity_GeneratedInjector) playerActivity.generatedComponent()).singletonComponent;
                    playerActivity.chromecastManager = (ChromecastManager) component.chromecastManagerProvider.get();
                    playerActivity.networkStateLiveData = (NetworkStateLiveData) component.networkStateLiveDataProvider.get();
                    playerActivity.brazeHelper = (BrazeHelper) component.brazeHelperProvider.get();
                    // The data store goes through LazyFactory.lazy, unlike the three fields above,
                    // which are read from their providers immediately.
                    playerActivity.dataStoreRepository = LazyFactory.lazy(component.dataStoreRepositoryProvider);
                }
            }
        }
    }
}
