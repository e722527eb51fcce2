/*
 * Fans video frame metadata and camera motion callbacks out to up to two listeners each. The
 * primary listener is set directly by player messages, and the secondary is taken from a spherical
 * GL surface view. Only handleMessage changes the four listener fields. Each callback calls the
 * secondary listener first, then the primary, and skips whichever is null.
 */
package app.player.listener;

import android.media.MediaFormat;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import range.VideoFrameMetadataListener2;
import spherical.CameraMotionListener2;

public final class CompositeVideoListener implements VideoFrameMetadataListener2, CameraMotionListener2, MessageHandler {
    /**
     * Primary camera listener, replaced by message 8.
     */
    public CameraMotionListener2 cameraMotionListener;
    /**
     * Taken from the spherical view on message 10000. It is cleared together with
     * secondaryCameraMotionListener when that message carries null.
     */
    public VideoFrameMetadataListener2 secondaryVideoListener;
    public CameraMotionListener2 secondaryCameraMotionListener;
    public VideoFrameMetadataListener2 videoListener;

    @Override // range.VideoFrameMetadataListener2
    public final void onVideoFrame(long timestamp, long releaseTime, MediaItemInfo mediaItemInfo, MediaFormat mediaFormat) {
        // Each field is read into a local once, so the null check and the call use the same
        // reference even if handleMessage replaces the field in between.
        VideoFrameMetadataListener2 secondary = this.secondaryVideoListener;
        if (secondary != null) {
            secondary.onVideoFrame(timestamp, releaseTime, mediaItemInfo, mediaFormat);
        }
        VideoFrameMetadataListener2 primary = this.videoListener;
        if (primary != null) {
            primary.onVideoFrame(timestamp, releaseTime, mediaItemInfo, mediaFormat);
        }
    }

    // Message 7 sets the video listener, 8 the camera motion listener, 10000 the spherical view's listeners.
    @Override // app.player.listener.MessageHandler
    public final void handleMessage(int messageId, Object arg) {
        // Examples: handleMessage(8, listener) replaces only the primary camera listener.
        // handleMessage(10000, null) clears both secondary listeners and leaves the primaries
        // alone. Id 9 changes nothing.
        if (messageId != 7) {
            if (messageId != 8) {
                if (messageId == 10000) {
                    SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) arg;
                    if (sphericalGLSurfaceView == null) {
                        this.secondaryVideoListener = null;
                        this.secondaryCameraMotionListener = null;
                        return;
                    }
                    this.secondaryVideoListener = sphericalGLSurfaceView.getVideoFrameMetadataListener();
                    this.secondaryCameraMotionListener = sphericalGLSurfaceView.getCameraMotionListener();
                    return;
                }
                return;
            }
            // An arg of another type throws ClassCastException. A null arg is accepted and removes
            // the primary listener.
            this.cameraMotionListener = (CameraMotionListener2) arg;
            return;
        }
        this.videoListener = (VideoFrameMetadataListener2) arg;
    }

    @Override // spherical.CameraMotionListener2
    public final void onCameraMotion(long timestamp, float[] values) {
        CameraMotionListener2 secondary = this.secondaryCameraMotionListener;
        if (secondary != null) {
            secondary.onCameraMotion(timestamp, values);
        }
        CameraMotionListener2 primary = this.cameraMotionListener;
        if (primary != null) {
            primary.onCameraMotion(timestamp, values);
        }
    }

    @Override // spherical.CameraMotionListener2
    public final void onCameraMotionReset() {
        CameraMotionListener2 secondary = this.secondaryCameraMotionListener;
        if (secondary != null) {
            secondary.onCameraMotionReset();
        }
        CameraMotionListener2 primary = this.cameraMotionListener;
        if (primary != null) {
            primary.onCameraMotionReset();
        }
    }
}
