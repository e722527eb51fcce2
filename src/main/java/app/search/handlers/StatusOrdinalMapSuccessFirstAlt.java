/*
 * Holds the same four-way mapping as StatusOrdinalMapSuccessFirst, indexed by Status ordinal.
 * Success gives 1, Failed 2, Loading 3 and Exception 4. The array length follows Status.values(),
 * and any constant outside these four reads 0.
 */
package app.search.handlers;

import com.zalvara.connect.domain.base.Status;

/**
 * Switch map from Status constants to case numbers (Success, Failed, Loading, Exception).
 */
public abstract class StatusOrdinalMapSuccessFirstAlt {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            // If a listed constant is absent at runtime, its NoSuchFieldError is caught here, that
            // slot stays 0, and the next entries are still set.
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
