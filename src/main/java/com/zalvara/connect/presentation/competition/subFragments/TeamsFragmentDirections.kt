/*
 * Builds the navigation action from the teams list to a team page, which callers get only through
 * the companion factory as a plain NavDirections. Each read of arguments makes a new Bundle with
 * openFrom set to TEAM and teamId taken from the request.
 */
package com.zalvara.connect.presentation.competition.subFragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import java.io.Serializable

class TeamsFragmentDirections private constructor() {
  /**
   * Opens the team page: the competition and team screen again, for the team of the request.
   */
  private data class ActionTeamsFragmentToTeamFragment(
    val team: TeamRequestModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_teamsFragment_to_teamFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Enums are Serializable, so the Serializable branch runs unless the enum also implements
        // Parcelable, which is checked first.
        if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
          result.putParcelable("openFrom", CompetitionAndTeamFragmentOpenFrom.TEAM as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
          result.putSerializable("openFrom", CompetitionAndTeamFragmentOpenFrom.TEAM as Serializable)
        }
        result.putString("teamId", this.team.TeamId)
        return result
      }
  }

  companion object {
    fun actionTeamsFragmentToTeamFragment(team: TeamRequestModel): NavDirections =
        ActionTeamsFragmentToTeamFragment(team)
  }
}
