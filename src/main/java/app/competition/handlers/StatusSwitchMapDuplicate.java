/*
 * Builds a second, identical lookup from Status ordinals to switch labels 1 to 3.
 */
package app.competition.handlers;

import com.zalvara.connect.domain.base.Status;

// Maps Status ordinals to switch case labels.
public abstract class StatusSwitchMapDuplicate {
    public static final int[] $SwitchMap$com$zalvara$connect$domain$base$Status;

    static {
        // One slot per constant, zero by default, so a Status not listed below falls to the
        // default branch.
        int[] map = new int[Status.values().length];
        try {
            // Each assignment is guarded alone, so one absent constant does not stop the others
            // from being mapped.
            map[Status.Failed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Status.Exception.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Status.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalvara$connect$domain$base$Status = map;
    }
}
