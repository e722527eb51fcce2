/*
 * Rebuilds the arguments of a competition-and-team screen from a navigation Bundle. Each of the
 * three keys is read on its own. A missing competitionId or teamId becomes null, and a missing
 * openFrom falls back to COMPETITION, the same as the constructor default. Only openFrom is
 * checked for null; the two ids accept a stored null.
 */
package app.competition.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import java.io.Serializable

data class CompetitionAndTeamFragmentArgs(
    val competitionId: String?,
    val openFrom: CompetitionAndTeamFragmentOpenFrom = CompetitionAndTeamFragmentOpenFrom.COMPETITION,
    val teamId: String?
): NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompetitionAndTeamFragmentArgs {
            // Set before any read so that Parcelable or Serializable values stored under openFrom
            // unmarshal with this app's class loader.
            bundle.classLoader = CompetitionAndTeamFragmentArgs::class.java.classLoader
            return CompetitionAndTeamFragmentArgs(
                competitionId = if (!bundle.containsKey("competitionId")) {
                    null
                } else {
                    bundle.getString("competitionId")
                } as String?,
                openFrom = if (!bundle.containsKey("openFrom")) {
                    CompetitionAndTeamFragmentOpenFrom.COMPETITION
                } else {
                    if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                        // A key that is present but holds null throws here instead of taking the
                        // default; a stored value of another type fails at the cast that follows.
                        bundle["openFrom"] ?: throw IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(
                            CompetitionAndTeamFragmentOpenFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } as CompetitionAndTeamFragmentOpenFrom,
                teamId = if (!bundle.containsKey("teamId")) {
                    null
                } else {
                    bundle.getString("teamId")
                } as String?,
            )
        }
    }
}
