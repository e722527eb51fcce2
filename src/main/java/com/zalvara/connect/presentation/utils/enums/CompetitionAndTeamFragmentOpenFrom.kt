package com.zalvara.connect.presentation.utils.enums

/** Whether the competition-and-team screen shows a competition (with its teams tab) or a team. */
enum class CompetitionAndTeamFragmentOpenFrom {
    COMPETITION,
    TEAM,
}
