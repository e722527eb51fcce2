package app.main;

import com.zalvara.connect.presentation.MainActivity;
import com.zalvara.connect.presentation.Splash.SplashActivity;

import app.cast.ChromecastManager;
import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.inject.LazyFactory;
import app.splash.SplashActivity_GeneratedInjector;
import app.ui.support.NetworkStateLiveData;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;

/**
 * Base for MainActivity (kind 0) and SplashActivity (kind 1) that injects their
 * dependencies once a context is available.
 */
public abstract class BaseActivity extends activity.BaseActivity {
    public boolean injected = false;
    public final int kind;

    /**
     * The listener is registered in the constructor so it is in place before the context becomes
     * available. Kind 1 registers adapter kind 2 for SplashActivity. Any other kind registers kind
     * 0 and requires this to be a MainActivity.
     */
    public BaseActivity(int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1:
                this.addOnContextAvailableListener(new ContextAvailableAdapter((SplashActivity) this, 2));
                break;
            default:
                 this.addOnContextAvailableListener(new ContextAvailableAdapter((MainActivity) this, 0));
        }
    }

    @Override
    public final void inject() {
        // Only kind 0 takes the MainActivity path. Every other kind, not just 1, takes the
        // SplashActivity path.
        switch(kind) {
            case 0:
                if (!injected) {
                    // Set first so later calls skip injection, even if a provider below throws.
                    injected = true;
                    MainActivity_GeneratedInjector mainInjector = (MainActivity_GeneratedInjector) this.generatedComponent();
                    MainActivity mainActivity = (MainActivity) this;
                    SingletonComponentImpl component = ((ActivityComponentImpl) mainInjector).singletonComponent;
                    mainActivity.dataStoreRepository = LazyFactory.lazy(component.dataStoreRepositoryProvider);
                    NetworkStateLiveData networkStateLiveData = (NetworkStateLiveData) component.networkStateLiveDataProvider.get();
                    mainActivity.chromecastManager = (ChromecastManager) component.chromecastManagerProvider.get();
                    mainActivity.activityHelper = component.createActivityHelper();
                    SingletonComponentImpl.createInitializer(component);
                    SingletonComponentImpl.createObserver(component);
                    mainActivity.brazeHelper = (BrazeHelper) component.brazeHelperProvider.get();
                    mainActivity.appsFlyerHelper = (AppsFlyerHelper) component.appsFlyerHelperProvider.get();
                    mainActivity.firebaseHelper = (FirebaseHelper) component.firebaseHelperProvider.get();
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    SplashActivity_GeneratedInjector splashInjector = (SplashActivity_GeneratedInjector) this.generatedComponent();
                    ((SplashActivity) this).dataStoreRepository = LazyFactory.lazy(((ActivityComponentImpl) splashInjector).singletonComponent.dataStoreRepositoryProvider);
                }
        }
    }
}
