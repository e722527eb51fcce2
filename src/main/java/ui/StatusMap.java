/*
 * Maps Status ordinals to switch case numbers 1 to 4 for Success, Failed, Loading and Exception.
 * Any other status keeps 0.
 */
package ui;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusMap {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = ordinals;
    }
}
