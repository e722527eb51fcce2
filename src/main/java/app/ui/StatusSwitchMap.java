package app.ui;

import com.zalvara.connect.domain.base.Status;

/** Case indexes for switching over {@link Status}. */
public abstract class StatusSwitchMap {
    /**
     * Indexed by Status ordinal. Unlisted constants stay 0, which switch code treats as the
     * default branch.
     */
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] indexes = new int[Status.values().length];
        // A constant missing at runtime leaves its slot 0 instead of failing class initialization.
        try {
            indexes[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            // constant not present at runtime
        }
        try {
            indexes[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            // constant not present at runtime
        }
        try {
            indexes[Status.Exception.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            // constant not present at runtime
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = indexes;
    }
}
