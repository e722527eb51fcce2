/*
 * Binds a ManifestManipulator and two strings, and on invoke passes all three to one of three
 * static ManifestManipulator calls chosen by the id.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

public final class UrlSupplier implements Function0 {
    public final int id;
    public final String first;
    public final String second;
    public final ManifestManipulator manipulator;

    /**
     * The manipulator comes first and the id last, and the two strings keep their order into every
     * call.
     */
    public UrlSupplier(ManifestManipulator manipulator, String first, String second, int id) {
        this.id = id;
        this.manipulator = manipulator;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs manipulateWithLogging, id 1 runs startLogMessage, and every other id runs
        // endLogMessage with the same three arguments.
        switch (this.id) {
            case 0:
                return ManifestManipulator.manipulateWithLogging(this.manipulator, this.first, this.second);
            case 1:
                return ManifestManipulator.startLogMessage(this.manipulator, this.first, this.second);
            default:
                return ManifestManipulator.endLogMessage(this.manipulator, this.first, this.second);
        }
    }
}
