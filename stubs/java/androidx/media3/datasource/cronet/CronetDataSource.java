// Stand-in for androidx.media3:media3-datasource-cronet 1.4.1 (not served). The factory loads over
// HttpURLConnection (DefaultHttpDataSource) with the same user agent and request properties.
package androidx.media3.datasource.cronet;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import java.util.Map;
import java.util.concurrent.Executor;
import org.chromium.net.CronetEngine;

public final class CronetDataSource {
    private CronetDataSource() {}

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        /**
         * Engine and executor are ignored; loads go through DefaultHttpDataSource, whereas the
         * real factory loads through the Cronet engine.
         */
        public Factory(CronetEngine engine, Executor executor) {}

        public Factory setUserAgent(String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> properties) {
            delegate.setDefaultRequestProperties(properties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
