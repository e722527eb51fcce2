/*
 * Merges player, media-source and DRM callbacks into one listener type that a single object can
 * implement.
 */
package app.player;

import app.player.listener.PlayerListener;

import source.MediaSourceEventListener;

import drm.DrmEventListener;

public interface PlayerEventListener extends PlayerListener, MediaSourceEventListener, DrmEventListener {

}
