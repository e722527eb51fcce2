/*
 * Carries a cue list to listeners as a deferred action. Kind 0 hands the list to a player
 * listener's onCues, and the constructor taking playback info fixes kind 1. The class also
 * implements the file-download callback interface.
 */
package app.player.listener;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;

import java.io.File;
import java.util.List;

import app.player.AnalyticsListener2;
import app.player.PlaybackInfo;
import util.ListenerAction;

public final class CuesEvent implements ListenerAction, FileDownloadTask.Callback {
    public final int kind;
    public final List cues;

    public CuesEvent(List list, int kind) {
        this.kind = kind;
        this.cues = list;
    }

    /**
     * The playback info argument is not stored. Only the list is kept.
     */
    public CuesEvent(PlaybackInfo playbackInfo, List list) {
        this.kind = 1;
        this.cues = list;
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a(this.cues, file);
    }

    @Override // util.ListenerAction
    public void invoke(Object obj) {
        // Any kind other than 0 only casts the target to an analytics listener. A target of the
        // wrong type throws ClassCastException, and otherwise nothing is delivered.
        switch (this.kind) {
            case 0:
                ((PlayerListener) obj).onCues(this.cues);
                return;
            default:
                ((AnalyticsListener2) obj).getClass();
                return;
        }
    }
}
