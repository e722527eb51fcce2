/*
 * Holds an untyped target and, on invoke, casts it to the type that the chosen DashManipulator,
 * HlsManipulator, ManifestLoader or ManifestManipulator call needs.
 */
package tv.anypoint.flower.sdk.core.manifest;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.hls.model.Scte35Cue;

public final class ParserSupplier implements Function0 {
    public final int id;
    public final Object target;

    public ParserSupplier(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Id 0 expects a Set, 1 a Scte35Cue, 2 a ManifestLoader, and any other id a
        // ManifestManipulator, and a mismatch throws ClassCastException when invoke runs.
        switch (this.id) {
            case 0:
                return DashManipulator.alivePeriodsLogMessage((Set) this.target);
            case 1:
                return HlsManipulator.logScte35((Scte35Cue) this.target);
            case 2:
                return ManifestLoader.stateMessageAccessor((ManifestLoader) this.target);
            default:
                return ManifestManipulator.getHttpClient5((ManifestManipulator) this.target);
        }
    }
}
