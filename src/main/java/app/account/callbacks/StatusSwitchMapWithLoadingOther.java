/*
 * Maps each Status ordinal to a case number, with Success as 1, Failed as 2, Loading as 3 and
 * Exception as 4; any unlisted constant maps to 0.
 */
package app.account.callbacks;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusSwitchMapWithLoadingOther {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        // The array is sized from values(), so every ordinal indexes in range, and each separate
        // catch leaves only that one slot at 0 if its constant is missing at runtime. Ordinals not
        // listed keep the default 0.
        int[] is = new int[Status.values().length];
        try {
            is[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = is;
    }
}
