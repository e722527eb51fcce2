/*
 * Posts player notifications onto a handler's thread as runnables and does nothing when the
 * handler is null.
 */
package range;

import app.player.listener.PlayerHandle;
import app.base.fragments.MultiTaskRunnable;
import tasks.DecoderCountersTask;

import android.os.Handler;

import decoder.DecoderCounters2;

public final class EventNotifier {
    public final Handler handler;

    public final PlayerHandle player;

    public EventNotifier(Handler handler, PlayerHandle player) {
        this.handler = handler;
        this.player = player;
    }

    public void notifyRendererChanged(DecoderCounters2 renderer) {
        // Taking and releasing the counters' lock makes writes done under that lock visible to
        // this thread before the task is posted.
        synchronized (renderer) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DecoderCountersTask(this, renderer, 1));
        }
    }

    public void notifyVideoSizeChanged(VideoSize2 videoSize) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new MultiTaskRunnable(8, this, videoSize));
        }
    }
}
