/*
 * Empty type that the fragment component is cast to when injecting
 * CompetitionAndTeamTvGuideFragment.
 */
package com.zalvara.connect.presentation.competition.subFragments;

public interface CompetitionAndTeamTvGuideFragment_GeneratedInjector {
}
