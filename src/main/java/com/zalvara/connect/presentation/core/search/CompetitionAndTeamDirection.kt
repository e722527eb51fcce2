package com.zalvara.connect.presentation.core.search

/**
 * The kind of a competition-or-team search hit, which picks how its page opens. Each kind is a
 * singleton marker: equality is by type and toString gives the name.
 */
sealed interface CompetitionAndTeamDirection {
    data object LEAGUE : CompetitionAndTeamDirection

    data object TEAM : CompetitionAndTeamDirection
}
