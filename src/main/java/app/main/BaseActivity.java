package app.main;

import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl;
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.zalvara.connect.presentation.MainActivity;
import com.zalvara.connect.presentation.MainActivity_GeneratedInjector;
import com.zalvara.connect.presentation.Splash.SplashActivity;
import com.zalvara.connect.presentation.Splash.SplashActivity_GeneratedInjector;
import com.zalvara.connect.presentation.utils.dialog.DialogHelper;

import app.cast.ChromecastManager;
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper;
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper;
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * Base for MainActivity (kind 0) and SplashActivity (kind 1) that injects their
 * dependencies once a context is available.
 */
public abstract class BaseActivity extends com.zalvara.connect.presentation.base.BaseActivity {
    public boolean injected = false;
    public final int kind;
    // The error dialogs of the main shell, injected with the activity.
    public Lazy<DialogHelper> dialogHelper;

    /**
     * inject() runs from the context-available listener Hilt_BaseActivity registers in its
     * constructor, so it is in place before the context becomes available. Kind 1 is
     * SplashActivity; any other kind requires this to be a MainActivity.
     */
    public BaseActivity(int kind) {
        super();
        this.kind = kind;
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
                    DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl component = ((DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl) mainInjector).singletonCImpl;
                    mainActivity.dataStoreRepository = component.dataStoreRepository();
                    mainActivity.chromecastManager = (ChromecastManager) component.getChromecastManagerProvider.get();
                    mainActivity.dialogHelper = DoubleCheck.lazy(component.provideDialogModuleProvider);
                    mainActivity.brazeHelper = (BrazeHelper) component.provideBrazeHelperProvider.get();
                    mainActivity.appsFlyerHelper = (AppsFlyerHelper) component.provideAppsFlyerHelperProvider.get();
                    mainActivity.firebaseHelper = (FirebaseHelper) component.provideFirebaseAnalyticsProvider.get();
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    // SplashActivity has no injected fields of its own; its fragments use the component.
                    SplashActivity_GeneratedInjector splashInjector = (SplashActivity_GeneratedInjector) this.generatedComponent();
                }
        }
    }
}
