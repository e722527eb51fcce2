/*
 * Maps Status ordinals to switch case numbers: Failed 1, Exception 2, Success 3. Loading is not
 * listed, so it stays 0 and takes the default branch.
 */
package app.competition.navargs;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusSwitchMapOne {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] map = new int[Status.values().length];
        try {
            // A constant absent at run time raises NoSuchFieldError, which is ignored so later
            // entries still apply.
            map[Status.Failed.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Status.Exception.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Status.Success.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = map;
    }
}
