/*
 * Value type for the set of player commands that are currently available. It wraps a FlagSet and
 * delegates equality and hashing to it, so two instances with equal flags are interchangeable as
 * map keys or in comparisons.
 */
package app.player.listener;

import android.util.SparseBooleanArray;

import util.AndroidVersion;
import util.Assertions;
import util.FlagSet;

public final class AvailableCommands implements DurationParser {
    public final FlagSet commands;

    static {
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        Assertions.checkState(!false);
        new FlagSet(sparseBooleanArray);
        int sdkInt = AndroidVersion.sdkInt;
        Integer.toString(0, 36);
    }

    /**
     * Stores the given flag set itself, without copying it.
     */
    public AvailableCommands(FlagSet commands) {
        this.commands = commands;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableCommands)) {
            return false;
        }
        AvailableCommands availableCommands = (AvailableCommands) obj;
        return this.commands.equals(availableCommands.commands);
    }

    public final int hashCode() {
        return this.commands.hashCode();
    }
}
