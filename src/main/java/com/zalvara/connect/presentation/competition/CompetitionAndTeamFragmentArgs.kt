/*
 * Holds how the competition-and-team destination was opened, plus optional competition and team
 * ids, and rebuilds them from a Bundle. fromBundle reads openFrom with a COMPETITION default and
 * reads each id only if its key is present. hashCode and toString are overridden to use the order
 * competitionId, openFrom, teamId. equals stays the data-class version over all three properties,
 * so equal objects still hash equal.
 */
package com.zalvara.connect.presentation.competition

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import java.io.Serializable

data class CompetitionAndTeamFragmentArgs(
    val openFrom: CompetitionAndTeamFragmentOpenFrom = CompetitionAndTeamFragmentOpenFrom.COMPETITION,
    val competitionId: String? = null,
    val teamId: String? = null
) : NavArgs {
    // Hash and text follow the competitionId, openFrom, teamId order.
    override fun hashCode(): Int {
        // Example: with both ids null and openFrom hashing to h, result goes 0, then 0*31+h = h,
        // then h*31+0 = 31h.
        var result = competitionId?.hashCode() ?: 0
        result = result * 31 + openFrom.hashCode()
        return result * 31 + (teamId?.hashCode() ?: 0)
    }

    /**
     * The order here differs from the declaration order, so any code that parses this text must
     * expect competitionId first.
     */
    override fun toString(): String =
        "CompetitionAndTeamFragmentArgs(competitionId=$competitionId, openFrom=$openFrom, teamId=$teamId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionAndTeamFragmentArgs {
            bundle.classLoader = CompetitionAndTeamFragmentArgs::class.java.classLoader
            val __openFrom : CompetitionAndTeamFragmentOpenFrom
            // An absent key gives COMPETITION; a present key holding null throws
            // IllegalArgumentException instead of falling back.
            if (bundle.containsKey("openFrom")) {
                if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                    __openFrom = bundle.get("openFrom") as CompetitionAndTeamFragmentOpenFrom?
                        ?: throw IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CompetitionAndTeamFragmentOpenFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __openFrom = CompetitionAndTeamFragmentOpenFrom.COMPETITION
            }
            val __competitionId : String?
            if (bundle.containsKey("competitionId")) {
                // getString returns null when the stored value is not a String, so a wrongly typed
                // id quietly becomes null.
                __competitionId = bundle.getString("competitionId")
            } else {
                __competitionId = null
            }
            // Neither id is checked against the other or against openFrom; both, either, or
            // neither may be set.
            val __teamId : String?
            if (bundle.containsKey("teamId")) {
                __teamId = bundle.getString("teamId")
            } else {
                __teamId = null
            }
            return CompetitionAndTeamFragmentArgs(
                openFrom = __openFrom,
                competitionId = __competitionId,
                teamId = __teamId
            )
        }
    }
}
