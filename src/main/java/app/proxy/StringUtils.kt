package app.proxy

import android.content.Context
import androidx.navigation.NavDirections
import app.main.CompetitionAndTeamDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.createReminder
import com.zalvara.connect.extensions.reminderChannelId
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom

/** Helpers the screens share: reminder scheduling and the competition/team direction. */
object StringUtils {

    /**
     * Schedules the notification for a programme: an exact alarm at its start time that fires
     * ReminderReceiver with the built notification under "notification" and its id under
     * "notification_id", and opens the calendar to add the event.
     */
    @JvmStatic
    fun addEpgReminder(context: Context, epg: EpgUi) {
        context.createReminder(
            reminderChannelId,
            epg,
            R.drawable.ic_reminder_notification,
            ReminderReceiver::class.java,
            "notification",
            "notification_id",
        )
    }

    /** The home rails' reminder (after the notification permission answer). */
    @JvmStatic
    fun addReminder(context: Context, epg: EpgUi) = addEpgReminder(context, epg)

    /** The search results' reminder (after the notification permission answer). */
    @JvmStatic
    fun addAlarm(context: Context, epg: EpgUi) = addEpgReminder(context, epg)

    /** The global action to a competition (by its slug) or a team (by teamSlug). */
    @JvmStatic
    fun toCompetitionAndTeam(
        competitionSlug: String? = null,
        openFrom: CompetitionAndTeamFragmentOpenFrom,
        teamSlug: String? = null,
    ): NavDirections = CompetitionAndTeamDirections(openFrom, competitionSlug, teamSlug)

    /** The same global action built from ids: a competition (competitionId) or a team (teamId). */
    @JvmStatic
    fun buildDirections(
        competitionId: String? = null,
        teamId: String? = null,
        openFrom: CompetitionAndTeamFragmentOpenFrom,
    ): NavDirections = CompetitionAndTeamDirections(openFrom, competitionId, teamId)
}
