// Stands in for the GetApps (Xiaomi) install-referrer library, which is not served. AppsFlyer's SDK
// names this listener in a class the JVM verifies when AppsFlyer starts; with the listener present
// and no GetAppsReferrerClient, AppsFlyer's own check finds no GetApps store and skips that referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
