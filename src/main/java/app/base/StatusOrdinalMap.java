/*
 * Fills a table indexed by Status ordinal at class load: Success 1, Failed 2, Exception 3. Loading
 * gets no entry, so its slot stays 0 and matches none of these cases.
 */
package app.base;

import com.zalvara.connect.domain.base.Status;

public abstract class StatusOrdinalMap {

    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        int[] iArr = new int[Status.values().length];
        try {
            iArr[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Status.Exception.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$zalvara$connect$domain$base$Status = iArr;
    }
}
