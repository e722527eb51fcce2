/*
 * Builds NavDirections for two home-screen navigations. Each is a private data class that holds
 * its arguments and copies them into a Bundle under fixed string keys whenever the Bundle is read.
 * The companion's factories fill in defaults, so callers pass only what differs, and callers only
 * ever see the NavDirections type.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom

/** Directions of the home screen's headers: a rail's "see all" list, and a competition or team. */
class HomeDirections private constructor() {

    private data class ActionToMenuList(
        val menuType: MenuTypeEnum,
        val slug: String?,
        val property: String?,
        val header: String?,
        val propertyClass: String?,
        val openFrom: RailsFragmentOpenFrom,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_menu_list

        /**
         * A getter, so each read builds a new Bundle; null strings are stored as null entries
         * under their keys.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The enum values go in as Serializable and must be read back the same way.
                putSerializable("menuType", menuType)
                putString("slug", slug)
                putString("property", property)
                putString("header", header)
                putString("propertyClass", propertyClass)
                putSerializable("openFrom", openFrom)
            }
    }

    private data class ActionToCompetitionAndTeam(
        val competitionId: String?,
        val openFrom: CompetitionAndTeamFragmentOpenFrom,
        val teamId: String?,
    ) : NavDirections {
        /**
         * This uses a global action id, while the menu list uses a local one.
         */
        override val actionId: Int = R.id.action_global_competitionAndTeamFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("competitionId", competitionId)
                putSerializable("openFrom", openFrom)
                putString("teamId", teamId)
            }
    }

    companion object {
        /**
         * JvmStatic lets Java call it on the class; called with no arguments, it opens the
         * live-now list as opened from home.
         */
        @JvmStatic
        fun actionToMenuList(
            menuType: MenuTypeEnum = MenuTypeEnum.LIVE_NOW,
            slug: String? = null,
            property: String? = null,
            header: String? = null,
            propertyClass: String? = null,
            openFrom: RailsFragmentOpenFrom = RailsFragmentOpenFrom.HOME,
        ): NavDirections = ActionToMenuList(menuType, slug, property, header, propertyClass, openFrom)

        /**
         * Called with no arguments, it targets a competition with both the competition and team
         * ids null.
         */
        @JvmStatic
        fun actionToCompetitionAndTeam(
            competitionId: String? = null,
            openFrom: CompetitionAndTeamFragmentOpenFrom = CompetitionAndTeamFragmentOpenFrom.COMPETITION,
            teamId: String? = null,
        ): NavDirections = ActionToCompetitionAndTeam(competitionId, openFrom, teamId)
    }
}
