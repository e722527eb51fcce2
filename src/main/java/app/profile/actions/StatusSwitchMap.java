/*
 * Maps Status ordinals to switch case numbers: Success 1, Failed 2, Exception 3, while Loading and
 * any other constant read 0. Each entry is set in its own try, so a missing constant leaves that
 * entry at 0.
 */
package app.profile.actions;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] statuses = new int[Status.values().length];
        try {
            statuses[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.Exception.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = statuses;
    }
}
