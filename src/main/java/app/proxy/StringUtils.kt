package app.proxy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import app.main.CompetitionAndTeamDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.createReminder
import com.zalvara.connect.extensions.reminderChannelId
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import com.zalvara.connect.presentation.utils.string.ClickableTextSpan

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

    /**
     * Shows [fullText] in [textView] in [textColor] at [textSpSize] sp, with each of [values] (its
     * first occurrence) drawn in [linkColor] and clickable: a click hands the clicked text to
     * [onLinkClick]. Both colours are colour resources. A value not found in the text stays plain.
     */
    @JvmStatic
    fun applySupportLinks(
        context: Context,
        fullText: String,
        values: List<String>,
        linkColor: Int,
        textColor: Int,
        textSpSize: Int,
        textView: TextView,
        onLinkClick: (String) -> Unit,
    ) {
        val spannable = SpannableString(fullText)
        val linkColorValue = ContextCompat.getColor(context, linkColor)
        for (value in values) {
            val start = fullText.indexOf(value)
            if (value.isEmpty() || start < 0) continue
            val end = start + value.length
            spannable.setSpan(
                ClickableTextSpan(fullText, start, end, onLinkClick, Color.TRANSPARENT, null),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(ForegroundColorSpan(linkColorValue), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSpSize.toFloat())
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
