package com.zalvara.connect.presentation.core.search;

/**
 * Singleton marker. Equality is by type, so every instance equals INSTANCE, and the hash is a
 * fixed constant.
 */
public final class CompetitionAndTeamDirection$TEAM {
    public static final CompetitionAndTeamDirection$TEAM INSTANCE = new CompetitionAndTeamDirection$TEAM();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof CompetitionAndTeamDirection$TEAM) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1970570446;
    }

    @Override
    public final String toString() {
        return "TEAM";
    }
}
