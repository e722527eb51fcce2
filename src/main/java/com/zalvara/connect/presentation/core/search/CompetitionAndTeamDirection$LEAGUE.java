package com.zalvara.connect.presentation.core.search;

/**
 * Singleton marker. Equality is by type, so every instance equals INSTANCE, and the hash is a
 * fixed constant.
 */
public final class CompetitionAndTeamDirection$LEAGUE {
    public static final CompetitionAndTeamDirection$LEAGUE INSTANCE = new CompetitionAndTeamDirection$LEAGUE();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof CompetitionAndTeamDirection$LEAGUE) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -591415200;
    }

    @Override
    public final String toString() {
        return "LEAGUE";
    }
}
