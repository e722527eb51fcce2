/*
 * Maps Status ordinals to switch case numbers: Success 1, Failed 2, Loading 3, Exception 4, and 0
 * for any other constant. Each slot is filled in its own try, so a constant absent at runtime
 * throws NoSuchFieldError, which is caught, and its slot stays 0.
 */
package app.navigation.args;

import com.zalvara.connect.domain.base.Status;

public abstract class LoadingStatusSwitchMapping {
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
            ordinals[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = ordinals;
    }
}
