// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A session with a receiver. Messages are kept in sent(); the result reports success at once. */
public class CastSession extends Session {
    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new HashMap<>();
    private final java.util.List<String> sent = new java.util.ArrayList<>();
    private boolean mute;
    private double volume = 1.0;

    public CastSession(CastDevice castDevice) { this.castDevice = castDevice; }

    public CastDevice getCastDevice() { return castDevice; }
    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }
    public boolean isMute() { return mute; }
    /**
     * Mute and volume only live in these fields; the Cast SDK sends them to the receiver.
     */
    public void setMute(boolean mute) { this.mute = mute; }
    public double getVolume() { return volume; }
    public void setVolume(double volume) { this.volume = volume; }
    public java.util.List<String> sent() { return sent; }

    /**
     * Stored but never called, whereas the Cast SDK calls it for each message the receiver sends.
     */
    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        callbacks.put(namespace, callback);
    }

    public PendingResult<Status> sendMessage(String namespace, String message) {
        sent.add(message);
        return new PendingResult<Status>() {
            @Override public Status await() { return Status.RESULT_SUCCESS; }
            @Override public Status await(long time, TimeUnit unit) { return Status.RESULT_SUCCESS; }
            @Override public void cancel() {}
            @Override public boolean isCanceled() { return false; }
            @Override public void setResultCallback(ResultCallback<? super Status> callback) { callback.onResult(Status.RESULT_SUCCESS); }
            @Override public void setResultCallback(ResultCallback<? super Status> callback, long time, TimeUnit unit) { callback.onResult(Status.RESULT_SUCCESS); }
        };
    }
}
