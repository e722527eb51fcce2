// Stand-in for androidx.media3:media3-datasource-cronet 1.4.1 (not served). No Cronet provider is
// bundled, so no engine is built and callers fall back to DefaultHttpDataSource.
package androidx.media3.datasource.cronet;

import android.content.Context;
import org.chromium.net.CronetEngine;

public final class CronetUtil {
    private CronetUtil() {}

    public static CronetEngine buildCronetEngine(Context context) {
        return null;
    }
}
