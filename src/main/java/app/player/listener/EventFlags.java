/*
 * Wraps a FlagSet of event ids that were reported together. It offers a membership test over
 * several ids and delegates value equality to the flags.
 */
package app.player.listener;

import util.FlagSet;

public final class EventFlags {
    public final FlagSet flags;

    public EventFlags(FlagSet flags) {
        this.flags = flags;
    }

    /**
     * Stops at the first id that is present, and returns false when no ids are given. Example:
     * with flags {4, 7}, containsAny(1, 7) checks 1, then 7, and returns true.
     */
    public final boolean containsAny(int... events) {
        boolean found = false;
        for (int i : events) {
            if (this.flags.flags.get(i)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventFlags)) {
            return false;
        }
        EventFlags eventFlags = (EventFlags) obj;
        return this.flags.equals(eventFlags.flags);
    }

    public final int hashCode() {
        return this.flags.hashCode();
    }
}
