package app.ui;

import com.zalvara.connect.domain.base.Status;

/** Case index for switching over {@link Status} where only success is handled. */
public abstract class SuccessOnlySwitchMap {
    /**
     * Only Success is mapped, to 1. Every other Status stays 0.
     */
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] indexes = new int[Status.values().length];
        try {
            indexes[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            // constant not present at runtime
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = indexes;
    }
}
