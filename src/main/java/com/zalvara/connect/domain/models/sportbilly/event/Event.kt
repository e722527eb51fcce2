/*
 * Holds one match event as nullable raw fields and maps those raw strings and numbers onto the
 * nested enums. Each lookup gives null when no constant matches, including when its field is null,
 * and the name getters take the first available player name in a fixed order.
 */
package com.zalvara.connect.domain.models.sportbilly.event

import com.zalvara.connect.domain.models.sportbilly.Player

class Event(
    val cancelledByVAR: Boolean? = null,
    val eventDate: String? = null,
    val eventNumber: Int? = null,
    val eventTeamSide: String? = null,
    val eventType: Int? = null,
    val minute: Int? = null,
    val officialTime: Int? = null,
    val period: String? = null,
    val responseOrder: Int? = null,
    val second: Int? = null,
    val team: Team? = null,
    val type: String? = null,
    val player: Player? = null,
    val playerOn: Player? = null,
    val playerOff: Player? = null,
    val goalPlayer: Player? = null,
    val assistPlayer: Player? = null,
    val kickOffType: String? = null
) {
    /**
     * Kept outside the constructor, so every instance starts false until it is set.
     */
    var watchable = false
    enum class EventTeamSide(val value: String) {
        Home("Home"),
        Away("Away")
    }

    /**
     * Yellow, Red and Card share id 3, so an id alone cannot pick a constant, and findEventType
     * also compares the name.
     */
    enum class EventType(val value: String, val id: Int ) {
        Goal("Goal",1),
        Substitution("Substitution",2),
        Yellow("Yellow",3),
        Red("Red",3),
        KickOff("KickOff",4),
        Var("Var",5),
        Card("Card",3),
        PenaltyMissed("PenaltyMissed",6),
        VotMinuteOfSilence("VotMinuteOfSilence",7)
    }

    enum class KickOffType(val value: String, val label: String) {
        FirstHalfStarted("FirstHalfStarted", "FIRST HALF KICK-OFF"),
        FirstHalfEnded("FirstHalfEnded", "FIRST HALF ENDED"),
        SecondHalfStarted("SecondHalfStarted", "SECOND HALF KICK-OFF"),
        MatchEnded("MatchEnded", "MATCH ENDED")
    }

    enum class EventPeriod(val value: String) {
        FirstHalf("FirstHalf"),
        SecondHalf("SecondHalf")
    }

    fun findEventTeamSide() = EventTeamSide.values().firstOrNull { it.value == eventTeamSide }
    /**
     * Both fields must match: type "Red" with eventType 3 gives Red, but type "Red" with eventType
     * 1 gives null.
     */
    fun findEventType() = EventType.values().firstOrNull { it.value == type && it.id == eventType }
    fun findPeriod() = EventPeriod.values().firstOrNull { it.value == period }

    fun getKickOffLabel(): String? {
        val firstHalfStarted = KickOffType.FirstHalfStarted
        val firstHalfEnded = KickOffType.FirstHalfEnded
        val secondHalfStarted = KickOffType.SecondHalfStarted
        val matchEnded = KickOffType.MatchEnded


        // Compares kickOffType with each constant's value, so "MatchEnded" yields "MATCH ENDED",
        // while null or any other string yields null.
        return when (kickOffType) {
            firstHalfStarted.value -> {
                firstHalfStarted.label
            }
            firstHalfEnded.value -> {
                firstHalfEnded.label
            }
            secondHalfStarted.value -> {
                secondHalfStarted.label
            }
            matchEnded.value -> {
                matchEnded.label
            }
            else -> {
                null
            }
        }
    }

    fun getMainPlayerName(): String? {
        // A holder whose name is null also falls through, so a player with no name plus a
        // goalPlayer named X gives X.
        return this.player?.name ?: this.goalPlayer?.name ?: this.playerOn?.name
    }

    fun getSecondaryPlayerName(): String? {
        return this.assistPlayer?.name ?: this.playerOff?.name
    }
}
