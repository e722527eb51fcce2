/*
 * Groups line-up players into formation groups and flattens them into UI rows, marking the last
 * row of each group so a divider can be drawn. A player counts as a starter only by mission with
 * status "Start", and as a substitute only by subMission with status "Sub". Players that fit
 * neither case go into a shared group keyed 0.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.sportbilly.LineUp
import com.zalvara.connect.domain.uiModel.event.lineup.LineUpUi

class LineUpMapper : BaseListMapper<LineUp, LineUpUi> {

    override fun map(input: List<LineUp>): List<LineUpUi> {
      // mutableMapOf keeps insertion order, so groups come out in the order each group's first
      // player appears, not sorted by key. Players in the same group keep their input order.
      val groupedLineUp = mutableMapOf<Int, MutableList<LineUp>>()
        input.forEach { player ->
           val formationType = when {
                player.mission == "Goalkeeper" && player.status == "Start"  -> FormationType.GOALKEEPER_START
                player.mission == "Defender" && player.status == "Start"  -> FormationType.DEFENDER_START
                player.mission == "Midfielder" && player.status == "Start"  -> FormationType.MIDFIELDER_START
                player.mission == "Striker" && player.status == "Start"  -> FormationType.STRIKER_START
                player.subMission == "Goalkeeper" && player.status == "Sub" -> FormationType.GOALKEEPER_SUB
                player.subMission == "Defender" && player.status == "Sub" -> FormationType.DEFENDER_SUB
                player.subMission == "Midfielder" && player.status == "Sub" -> FormationType.MIDFIELDER_SUB
                player.subMission == "Striker" && player.status == "Sub"  -> FormationType.STRIKER__SUB
               else -> null
            }
           // A player with no matching FormationType falls back to key 0. All such players share
           // one group, which gets one divider at its end.
           groupedLineUp.getOrPut(formationType?.code ?: 0) { mutableListOf() }.add(player)
        }

       // Example with input [keeper start, defender A start, defender B start]: two groups are
       // formed, [keeper] and [A, B]. makeDivider is then true for the keeper, false for A and
       // true for B.
       return groupedLineUp.entries.flatMap { entry ->
           entry.value.mapIndexed { index, player ->
              LineUpUi(
                  formationPlace = player.formationPlace,
                  mission = player.mission,
                  no = player.no,
                  player = player.player,
                  status = player.status,
                  subMission = player.subMission,
                  formattionType = when{
                      // The numeric type is worked out again from the same conditions, starters 1
                      // to 4, substitutes 5 to 8, and 0 otherwise. It does not read the
                      // FormationType used for grouping.
                      player.mission == "Goalkeeper" && player.status == "Start" -> 1
                      player.mission == "Defender" && player.status == "Start" -> 2
                      player.mission == "Midfielder" && player.status == "Start" -> 3
                      player.mission == "Striker" && player.status == "Start" -> 4

                      player.subMission == "Goalkeeper" && player.status == "Sub" -> 5
                      player.subMission == "Defender" && player.status == "Sub" -> 6
                      player.subMission == "Midfielder" && player.status == "Sub" -> 7
                      player.subMission == "Striker" && player.status == "Sub" -> 8
                      else -> 0
                  },
                  makeDivider = index == entry.value.lastIndex // Check if it's the last player in the group
              )
            }
        }
    }
}
