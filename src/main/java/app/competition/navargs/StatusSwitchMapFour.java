/*
 * Gives a switch over Status stable case numbers keyed by ordinal: Success 1, Failed 2, Loading 3,
 * Exception 4; unlisted constants stay 0 and go to the default case.
 */
package app.competition.navargs;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusSwitchMapFour {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        // The array length follows Status.values(), so any ordinal indexes it without overflow.
        int[] map = new int[Status.values().length];
        try {
            // Each entry has its own try so one missing constant leaves the other mappings intact.
            map[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = map;
    }
}
