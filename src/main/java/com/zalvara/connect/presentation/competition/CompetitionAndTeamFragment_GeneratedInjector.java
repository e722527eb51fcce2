/*
 * Empty type that the fragment component is cast to when injecting CompetitionAndTeamFragment.
 */
package com.zalvara.connect.presentation.competition;

public interface CompetitionAndTeamFragment_GeneratedInjector {
}
