/*
 * Captures a long and, when invoked, passes it unchanged to one of six static methods on
 * ExoPlayerAdapter, Media3ExoPlayerAdapter or the core DashManipulator. This lets one callback
 * type serve both the Android adapters and the core manifest code.
 */
package tv.anypoint.flower.android.sdk.media;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.DashManipulator;

// Long-capturing callbacks delegate to the adapters and the manifest manipulator.
public final class MediaLongFunction implements Function0 {
    public final int selector;
    public final long value;

    public MediaLongFunction(long value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    /**
     * Selectors 0 and 1 reach the two adapters, and 2 to 4 reach DashManipulator. Selector 5 or
     * any other value goes to finishedCueLogMessage(value).
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ExoPlayerAdapter.getFirstPeriodStartChangeMessage(value);
            case 1:
                return Media3ExoPlayerAdapter.formatFirstPeriodChangeMessage(value);
            case 2:
                return DashManipulator.cueOnFirstResponseLogMessage(value);
            case 3:
                return DashManipulator.contentDurationLogMessage(value);
            case 4:
                return DashManipulator.bitmovinOffsetLogMessage(value);
            default:
                return DashManipulator.finishedCueLogMessage(value);
        }
    }
}
