/*
 * Builds a Status ordinal lookup during static initialization: Success gives 1, Failed 2, Loading
 * 3 and Exception 4, and unlisted constants read 0. Separate try blocks let the table survive a
 * constant that no longer exists at runtime.
 */
package app.base;

import com.zalvara.connect.domain.base.Status;

public abstract class LoadingStatusMapAlt2 {

    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] iArr = new int[Status.values().length];
        try {
            iArr[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = iArr;
    }
}
