/*
 * Adapts Braze location updates to a java.util.function.Consumer: each accepted object is cast to
 * an android Location and passed, with the stored API instance and Kotlin callback, to a static
 * helper on BrazeInternalLocationApi.
 */
package app.braze.location;

import android.location.Location;

import com.braze.location.BrazeInternalLocationApi;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class LocationUpdateConsumer implements Consumer {
    public final BrazeInternalLocationApi locationApi;
    public final Function1 callback;

    public LocationUpdateConsumer(BrazeInternalLocationApi locationApi, Function1 callback) {
        this.locationApi = locationApi;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // Forwards each location update to the Braze location API
        Location it = (Location) o;
        // An argument that is not a Location fails at the cast above with ClassCastException
        // before this call runs.
        BrazeInternalLocationApi.a(locationApi, callback, it);
    }
}
