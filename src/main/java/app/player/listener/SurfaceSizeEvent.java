/*
 * Carries a new surface width and height as a deferred action. When invoked on a player listener,
 * it forwards both values to onSurfaceSizeChanged.
 */
package app.player.listener;

import util.ListenerAction;

public final class SurfaceSizeEvent implements ListenerAction {
    public final int height;
    public final int width;

    public SurfaceSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // util.ListenerAction
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onSurfaceSizeChanged(this.width, this.height);
    }
}
