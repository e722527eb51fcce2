/*
 * Wraps a Deflater in a no-argument Boolean function, so callers can poll its state as a loop
 * condition. The mode chosen at construction decides which state is tested.
 */
package app.platform;

import java.util.zip.Deflater;

import kotlin.jvm.functions.Function0;

public final class DeflaterStateCheck implements Function0<Boolean> {
    /**
     * Any value other than 0 selects the not-finished test.
     */
    public final int mode;
    public final Deflater deflater;

    public DeflaterStateCheck(Deflater deflater, int mode) {
        this.mode = mode;
        this.deflater = deflater;
    }

    // Mode 0: whether input is still pending; otherwise: whether compression has not finished.
    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(!this.deflater.needsInput());
            default:
                return Boolean.valueOf(!this.deflater.finished());
        }
    }
}
