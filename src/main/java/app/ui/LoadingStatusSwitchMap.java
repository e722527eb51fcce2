package app.ui;

import com.zalvara.connect.domain.base.Status;

/** Case indexes for switching over {@link Status}, including loading. */
public abstract class LoadingStatusSwitchMap {
    /**
     * Indexed by Status ordinal, with case numbers 1 to 4. Any other constant stays 0 and falls to
     * the default branch.
     */
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] indexes = new int[Status.values().length];
        // Each lookup is guarded separately, so a missing constant only zeroes its own slot.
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
            indexes[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            // constant not present at runtime
        }
        try {
            indexes[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            // constant not present at runtime
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = indexes;
    }
}
