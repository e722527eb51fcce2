/*
 * Keeps the owner's list of remote cast routes in step with the media router, and subscribes to
 * session events when a route is selected. Additions and removals both notify the route listeners.
 * The player's options are refreshed only when the list goes from empty to one route or back to
 * empty.
 */
package app.cast

import androidx.mediarouter.media.MediaRouter
import app.delegate.DelegatingAdapter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

class CastRouteCallback(
    private val owner: ChromecastManager,
) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteAdded(router, route)
        // Only remote playback routes are added to the list.
        if (route.playbackType == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE) {
            with(owner) {
                // avoid duplicates
                routes.removeAll({ it: MediaRouter.RouteInfo -> it.id == route.id })
                routes.add(route)
                routeListeners.forEach { it.invoke() }

                // A size of one after adding means the list was empty before.
                if (routes.size == 1) playerView?.playerControlsView?.refreshOptions()
            }
        }
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        super.onRouteRemoved(router, route)
        with(owner) {
            // Removal is not filtered by playback type, and an id that is not in the list leaves
            // it unchanged.
            routes.removeAll { it.id == route.id }
            routeListeners.forEach { it.invoke() }

            if (routes.isEmpty()) playerView?.playerControlsView?.refreshOptions()
        }
    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        super.onRouteSelected(router, route, reason)
        // Listen for cast session events
        with(owner) {
            // A new DelegatingAdapter is registered on every selection, and no earlier listener is
            // removed here.
            CastContext.getSharedInstance()?.sessionManager?.addSessionManagerListener(
                DelegatingAdapter(this, false),
                CastSession::class.java
            )
        }
    }
}
