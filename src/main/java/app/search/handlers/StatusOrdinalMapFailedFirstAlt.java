/*
 * Holds the same mapping as StatusOrdinalMapFailedFirst, indexed by Status ordinal. Failed gives
 * 1, Exception 2 and Success 3, and any other constant, Loading among them, stays 0.
 */
package app.search.handlers;

import com.zalvara.connect.domain.base.Status;

/**
 * Switch map from Status constants to case numbers (Failed, Exception, Success).
 */
public abstract class StatusOrdinalMapFailedFirstAlt {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        // A NoSuchFieldError for a constant missing at runtime is swallowed, leaving that slot at
        // 0 while the remaining entries are still filled.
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
