/*
 * Navigation action to the competition and team screen. It carries a fixed action ID and a bundle
 * holding the competition ID, the team ID and the openFrom origin. equals and hashCode give value
 * semantics over those three fields.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import java.io.Serializable

class CompetitionAndTeamDirections(
    val openFrom: CompetitionAndTeamFragmentOpenFrom,
    val competitionId: String?,
    val teamId: String?
) : NavDirections {
    override val actionId: Int
        get() {
            return 2131361890
        }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null ID is still written under its key as null, not left out.
            result.putString("competitionId", competitionId)
            // openFrom is stored as Parcelable or Serializable, depending on what its type
            // implements. If it is neither, the key is missing and the bundle holds only the two
            // string IDs.
            if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                result.putParcelable("openFrom", openFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    CompetitionAndTeamFragmentOpenFrom::class.java
                )
            ) {
                result.putSerializable("openFrom", openFrom as Serializable)
            }
            result.putString("teamId", teamId)
            return result
        }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, and a null ID adds 0. For example, two
        // instances with null IDs and the same openFrom both hash to 31 * openFrom.hashCode(),
        // which matches equals.
        var result = competitionId?.hashCode() ?: 0
        result = 31 * result + openFrom.hashCode()
        result = 31 * result + (teamId?.hashCode() ?: 0)
        return result
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }

        val that = `object` as CompetitionAndTeamDirections
        if (competitionId != that.competitionId) {
            return false
        }
        if (openFrom != that.openFrom) {
            return false
        }
        if (teamId != that.teamId) {
            return false
        }

        return true
    }

    override fun toString(): String {
        // The text names the navigation action, not this class.
        return ("ActionGlobalCompetitionAndTeamFragment(competitionId=" + competitionId + ", openFrom="
                + openFrom + ", teamId=" + teamId + ")")
    }
}
