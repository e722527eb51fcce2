/*
 * Builds the navigation request for one global action with an open-from value and two optional
 * ids, packing them into a fresh Bundle each time arguments is read. The Bundle keys are the names
 * the destination looks its arguments up by.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import java.io.Serializable

data class `NavGraphDirections$ActionGlobalCompetitionAndTeamFragment`(
    val openFrom: CompetitionAndTeamFragmentOpenFrom,
    val competitionId: String?,
    val teamId: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_global_competitionAndTeamFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            // A null competitionId is still stored, as a null String under its key.
            putString("competitionId", this@`NavGraphDirections$ActionGlobalCompetitionAndTeamFragment`.competitionId)
            // openFrom is non-null, so the cast has no null case; a type that is neither
            // Parcelable nor Serializable leaves "openFrom" out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                putParcelable("openFrom", this@`NavGraphDirections$ActionGlobalCompetitionAndTeamFragment`.openFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                putSerializable("openFrom", this@`NavGraphDirections$ActionGlobalCompetitionAndTeamFragment`.openFrom)
            }
            putString("teamId", this@`NavGraphDirections$ActionGlobalCompetitionAndTeamFragment`.teamId)
        }

    // Hashes in argument order (competitionId, openFrom, teamId), not constructor order
    override fun hashCode(): Int =
        ((competitionId?.hashCode() ?: 0) * 31 + openFrom.hashCode()) * 31 + (teamId?.hashCode() ?: 0)

    override fun toString(): String =
        "ActionGlobalCompetitionAndTeamFragment(competitionId=$competitionId, openFrom=$openFrom, teamId=$teamId)"
}
