/*
 * Maps each Status ordinal to a case number, with Success as 1, Failed as 2 and Exception as 3;
 * any other constant maps to 0.
 */
package app.account.callbacks;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusSwitchMapNoLoading {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        // The array is sized from values(), so every ordinal is in range, and each catch leaves a
        // slot at 0 if that constant is missing.
        int[] is = new int[Status.values().length];
        try {
            is[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.Exception.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = is;
    }
}
