/*
 * Maps each Status constant's ordinal to a switch case number: Success 1, Failed 2, Loading 3,
 * Exception 4, any other constant 0. Each assignment sits in its own try, so a constant missing at
 * runtime throws NoSuchFieldError, which is caught and leaves only that entry at 0.
 */
package app.profile.actions;

import com.zalvara.connect.domain.base.Status;

public abstract class LoadingStatusSwitchMap {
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
            statuses[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = statuses;
    }
}
