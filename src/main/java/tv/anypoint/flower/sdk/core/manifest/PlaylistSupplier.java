/*
 * Binds an HlsManipulator and, on invoke, passes it to one of two static HlsManipulator calls
 * chosen by the id.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

public final class PlaylistSupplier implements Function0 {
    public final int id;
    public final HlsManipulator manipulator;

    public PlaylistSupplier(HlsManipulator manipulator, int id) {
        this.id = id;
        this.manipulator = manipulator;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects logSkippableNotSkipped, and any other id selects logSkippableAppend.
        switch (this.id) {
            case 0:
                return HlsManipulator.logSkippableNotSkipped(this.manipulator);
            default:
                return HlsManipulator.logSkippableAppend(this.manipulator);
        }
    }
}
