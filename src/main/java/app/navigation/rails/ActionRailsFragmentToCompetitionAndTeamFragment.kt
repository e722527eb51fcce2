/*
 * Describes one navigation action from the rails screen to the competition-and-team screen,
 * carrying where it was opened from plus optional competition and team ids. The navigation
 * component reads actionId to pick the graph action and arguments to fill the destination's
 * Bundle. A fresh Bundle is built on each read of arguments.
 */
package app.navigation.rails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import java.io.Serializable

data class ActionRailsFragmentToCompetitionAndTeamFragment(
        val openFrom: CompetitionAndTeamFragmentOpenFrom,
        val competitionId: String?,
        val teamId: String?
) : NavDirections {
    /**
     * The destination must read the same keys that arguments writes for this action.
     */
    override val actionId: Int = R.id.action_railsFragment_to_competitionAndTeamFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null id is still stored under its key, with a null value.
            result.putString("competitionId", this.competitionId)
            // A Kotlin enum is Serializable through java.lang.Enum, so unless the type also
            // implements Parcelable the second branch stores it.
            if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                result.putParcelable("openFrom", this.openFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                result.putSerializable("openFrom", this.openFrom as Serializable)
            }
            result.putString("teamId", this.teamId)
            return result
        }

    // Hash and text follow the argument order competitionId, openFrom, teamId.
    override fun hashCode(): Int {
        // A null id counts as 0, so with both ids null the hash is 31 * openFrom.hashCode().
        var result = competitionId?.hashCode() ?: 0
        result = 31 * result + openFrom.hashCode()
        result = 31 * result + (teamId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionRailsFragmentToCompetitionAndTeamFragment(competitionId=$competitionId, openFrom=$openFrom, teamId=$teamId)"
}
