/*
 * Maps each Status ordinal to a switch case number: Failed 1, Exception 2, Success 3. Any other
 * status stays 0 and reaches a switch's default branch.
 */
package ui;

import com.zalvara.connect.domain.base.Status;

public abstract class ResultStatusMap {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        // A NoSuchFieldError, raised when a constant is missing at run time, leaves that entry at
        // 0 and class loading goes on.
        try {
            ordinals[Status.Failed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Exception.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = ordinals;
    }
}
