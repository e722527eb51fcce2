/*
 * Pairs a fixed uid with a timeline that can be replaced, and exposes both through the timeline
 * holder interface.
 */
package app.player.listener;

public final class TimelineUidPair implements TimelineHolder {
    public final Object uid;
    /**
     * Unlike uid, this field is not final, so the timeline can be swapped while the uid stays the
     * same.
     */
    public Timeline2 timeline;

    public TimelineUidPair(Object uid, Timeline2 timeline2) {
        this.uid = uid;
        this.timeline = timeline2;
    }

    @Override // app.player.listener.TimelineHolder
    public final Timeline2 getTimeline() {
        return this.timeline;
    }

    @Override // app.player.listener.TimelineHolder
    public final Object getUid() {
        return this.uid;
    }
}
