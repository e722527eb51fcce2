/*
 * Maps Status ordinals to switch case numbers without Loading: Success 1, Failed 2, Exception 3,
 * so Loading and any other constant map to 0; a missing constant's NoSuchFieldError is caught and
 * its slot stays 0.
 */
package app.navigation.args;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusSwitchMapping {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            ordinals[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Exception.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = ordinals;
    }
}
