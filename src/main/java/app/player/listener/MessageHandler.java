/*
 * Declares one entry point for delivering a numbered message with any payload; delivery may fail
 * with a playback exception.
 */
package app.player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface MessageHandler {
    void handleMessage(int messageId, Object arg) throws ExoPlaybackException;
}
