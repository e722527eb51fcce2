/*
 * Adapts one argument to a FlowerSdk setup step chosen by id: 0 installs plugins, 1 configures the
 * engine, 2 the HTTP client, any other enables redirects on an HttpURLConnection; the cast in
 * invoke throws ClassCastException if the argument type does not match the id.
 */
package tv.anypoint.flower.android.sdk.api;

import engine.EngineSetup;

import network.HttpClientSettings;

import plugins.PluginsSetup;

import java.net.HttpURLConnection;

import kotlin.jvm.functions.Function1;

public final class ResponseMapper implements Function1 {

    public final int id;

    public ResponseMapper(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return FlowerSdk.installPlugins((PluginsSetup) obj);
            case 1:
                return FlowerSdk.configureEngine((EngineSetup) obj);
            case 2:
                return FlowerSdk.configureHttpClient((HttpClientSettings) obj);
            default:
                return FlowerSdk.enableRedirects((HttpURLConnection) obj);
        }
    }
}
