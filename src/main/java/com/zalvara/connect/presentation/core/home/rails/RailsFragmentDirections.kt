/*
 * Builds the navigation action from the rails screen to the competition and team screen, packing
 * its three values into a bundle.
 */
package com.zalvara.connect.presentation.core.home.rails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom

import java.io.Serializable

/**
 * The private constructor means the outer class only groups action types.
 */
class RailsFragmentDirections private constructor() {
  data class ActionRailsFragmentToCompetitionAndTeamFragment(
    val competitionId: String?,
    val openFrom: CompetitionAndTeamFragmentOpenFrom,
    val teamId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_railsFragment_to_competitionAndTeamFragment

    /**
     * A new bundle is built on each read. Null ids are still stored under their keys.
     */
    override val arguments: Bundle
      get() {
            val result = Bundle()
            result.putString("competitionId", this.competitionId)
            // Parcelable is tried first and Serializable second. If the type is neither, openFrom
            // is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                  result.putParcelable("openFrom", this.openFrom as Parcelable)
              } else if (Serializable::class.java.isAssignableFrom(CompetitionAndTeamFragmentOpenFrom::class.java)) {
                  result.putSerializable("openFrom", this.openFrom as Serializable)
              }
            result.putString("teamId", this.teamId)
            return result
          }
  }
}
