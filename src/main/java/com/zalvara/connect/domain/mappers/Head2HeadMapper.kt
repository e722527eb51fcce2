/*
 * Builds the head-to-head UI model from a nullable list of past meetings, copying each meeting's
 * fields and attaching team logos from the current event. Entries that are null, or whose score or
 * homeScore is null, are dropped before mapping, and a null input list leaves Items null. Logos
 * for each kept meeting are chosen by comparing its home team id with the home team id of the
 * current match.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadItem
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.domain.uiModel.event.stats.headToHead.SportBillyHead2HeadUiItem
import com.zalvara.connect.domain.uiModel.event.stats.headToHead.SportBillyHead2HeadUiModel

class Head2HeadMapper {

  fun mapHeadToHead(
    input: List<SportBillyHead2HeadItem?>?,
    eventUiModel: EventUiModel?,
    sportBillMatchModel: SportBillyGetMatchModel?
  ) = SportBillyHead2HeadUiModel(
    Items = input?.filter { it?.score?.homeScore != null }?.map {
        // The logo pair keeps its orientation when this meeting's home team id equals the current
        // match's home team id, and is swapped otherwise. For example, if the current home id is
        // 7, a meeting with home id 7 gets HomeTeamLogo as homeTeamLogo, while one with home id 9
        // gets AwayTeamLogo. If both ids are null they compare equal, so nothing is swapped.
        SportBillyHead2HeadUiItem(
          awayTeam = it?.awayTeam,
          firstHalfEnded = it?.firstHalfEnded,
          firstHalfStarted = it?.firstHalfStarted,
          homeTeam = it?.homeTeam,
          id = it?.id,
          isCompleted = it?.isCompleted,
          liveStatus = it?.liveStatus,
          matchDate = it?.matchDate,
          matchEnded = it?.matchEnded,
          matchStarted = it?.matchStarted,
          matchStatus = it?.matchStatus,
          referees = it?.referees,
          rewrite_id = it?.rewrite_id,
          round = it?.round,
          score = it?.score,
          season = it?.season,
          secondHalfStarted = it?.secondHalfStarted,
          stadium = it?.stadium,
          venue = it?.venue,
          awayTeamLogo = if (it?.homeTeam?.id == sportBillMatchModel?.homeTeam?.id)
            eventUiModel?.AwayTeamLogo else eventUiModel?.HomeTeamLogo,
          homeTeamLogo = if (it?.homeTeam?.id == sportBillMatchModel?.homeTeam?.id)
            eventUiModel?.HomeTeamLogo else eventUiModel?.AwayTeamLogo
        )
    }
  )
}
