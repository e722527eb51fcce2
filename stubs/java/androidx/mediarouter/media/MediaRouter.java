// Stand-in for androidx.mediarouter:mediarouter, not served; only the members the app calls. It
// discovers no routes: only the default local route exists.
package androidx.mediarouter.media;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_UNFILTERED_EVENTS = 1 << 3;
    public static final int UNSELECT_REASON_STOPPED = 2;

    private static MediaRouter instance;

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<RouteInfo> routes = new ArrayList<>();
    private final RouteInfo defaultRoute = new RouteInfo("DEFAULT_ROUTE", "Phone", RouteInfo.PLAYBACK_TYPE_LOCAL, Collections.<String>emptyList());
    private RouteInfo selected = defaultRoute;

    private MediaRouter() { routes.add(defaultRoute); }

    public static synchronized MediaRouter getInstance(Context context) {
        if (instance == null) instance = new MediaRouter();
        return instance;
    }

    /**
     * Selector and flags are ignored here, so each callback hears every event, unlike the real
     * router, which filters events by the selector unless unfiltered events are requested.
     */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(Callback callback) { callbacks.remove(callback); }

    public List<RouteInfo> getRoutes() { return Collections.unmodifiableList(routes); }

    public RouteInfo getSelectedRoute() { return selected; }

    public RouteInfo getDefaultRoute() { return defaultRoute; }

    public void selectRoute(RouteInfo route) {
        selected = route;
        for (Callback c : new ArrayList<>(callbacks)) c.onRouteSelected(this, route, 3);
    }

    public void unselect(int reason) {
        RouteInfo old = selected;
        selected = defaultRoute;
        if (old != defaultRoute) for (Callback c : new ArrayList<>(callbacks)) c.onRouteUnselected(this, old, reason);
    }

    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {}
        public void onRouteRemoved(MediaRouter router, RouteInfo route) {}
        public void onRouteChanged(MediaRouter router, RouteInfo route) {}
        public void onRouteSelected(MediaRouter router, RouteInfo route, int reason) {}
        public void onRouteUnselected(MediaRouter router, RouteInfo route, int reason) {}
        public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {}
    }

    public static class RouteInfo {
        public static final int PLAYBACK_TYPE_LOCAL = 0;
        public static final int PLAYBACK_TYPE_REMOTE = 1;

        private final String id;
        private final String name;
        private final int playbackType;
        private final List<String> categories;
        private int volume;
        /**
         * Every route here reports a maximum of 15 and starts at volume 0, whereas real routes
         * take these values from their route provider.
         */
        private int volumeMax = 15;

        RouteInfo(String id, String name, int playbackType, List<String> categories) {
            this.id = id;
            this.name = name;
            this.playbackType = playbackType;
            this.categories = categories;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public int getPlaybackType() { return playbackType; }
        public int getVolume() { return volume; }
        public int getVolumeMax() { return volumeMax; }
        public void requestSetVolume(int volume) { this.volume = Math.max(0, Math.min(volume, volumeMax)); }
        public boolean isSelected() { return instance != null && instance.selected == this; }

        public boolean matchesSelector(MediaRouteSelector selector) {
            if (selector == null) return false;
            for (String c : selector.getControlCategories()) if (categories.contains(c)) return true;
            return false;
        }

        public void select() { if (instance != null) instance.selectRoute(this); }
    }
}
