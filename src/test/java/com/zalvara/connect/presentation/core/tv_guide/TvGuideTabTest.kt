/*
 * Drives the TV guide tab in a MainShell against a local API server: listing channels, picking
 * hour slots, setting reminders by the bell or the programme tap, the reminders toggle for guests
 * and signed-in users, and the reminders screen. Most steps act as a user would act on views, then
 * poll the shell with until() until the UI reflects the result. Reminders need the notification
 * permission granted and exact alarms allowed first, or no alarm is scheduled. Alarms are checked
 * through the AlarmManager shadow, and connectivity through NetworkCapabilities shadows set on the
 * active network.
 */
package com.zalvara.connect.presentation.core.tv_guide

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.sheet.AuthBottomSheetFragment
import app.tvguide.ChannelEpgAdapter
import com.zalvara.connect.R
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
import directions.HomeDirections
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.RemoteRepository

/**
 * 8.1-8.4, 3.10: the guide tab lists channels; a programme's bell schedules its reminder; the reminders toggle
 * gates a guest and opens My List (the reminders) for a user; a programme on air plays; the reminders screen lists and removes them.
 */
@RunWith(RobolectricTestRunner::class)
class TvGuideTabTest {
    /**
     * Started per test instance and stopped in stop(), so tests do not share server state such as
     * reminders or sessions.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Replaces the capabilities of the active network; without NET_CAPABILITY_INTERNET the app
     * sees no connection.
     */
    private fun online(shell: MainShell, internet: Boolean) {
        // Reads the ConnectivityManager of the shell's activity, which is what the app checks.
        val cm = shell.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Finds the programmes pane by its fragment tag; the cast fails if the guide has not added it
     * yet.
     */
    private fun programs(guide: TvGuideFragment) =
        guide.childFragmentManager.findFragmentByTag("TvGuideProgramsFragment") as TvGuideProgramsFragment

    /** The programme rows on screen with the programme each shows. */
    private fun programmeRows(list: RecyclerView): List<Pair<View, EpgUi>> = (0 until list.childCount).flatMap { i ->
        val inner = list.getChildAt(i).findViewById<RecyclerView>(R.id.rvEpg)!!
        (0 until inner.childCount).map { j ->
            val row = inner.getChildAt(j)
            // Only rows currently attached to the inner lists are returned, each paired with its
            // item, found by the row's adapter position in ChannelEpgAdapter's current list.
            row to (inner.adapter as ChannelEpgAdapter).currentList[inner.getChildAdapterPosition(row)] as EpgUi
        }
    }

    /** Opens the guide, picks the hour slot two hours on by its cell and taps a programme starting then. */
    private fun remindLaterProgramme(shell: MainShell): TvGuideFragment {
        // Without this grant the reminder flow stops at the permission request and the counter
        // never reaches 1.
        shadowOf(shell.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Allows exact alarms, which the reminder alarm needs.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
        val list = programs(guide).binding!!.recyclerView
        // Waits for the first channel rows, so the hour list and programme rows exist before a
        // slot is chosen.
        assertTrue(shell.until { list.childCount > 0 })
        val hours = guide.binding!!.tvHoursRecyclerView
        // timeSlots holds whole hours; at 14:37 the target is 16:00 today.
        val slot = guide.timeSlots.indexOf(LocalDateTime.now().plusHours(2).truncatedTo(ChronoUnit.HOURS))
        // Scrolling first makes RecyclerView create the cell's view holder, which the click below
        // needs.
        hours.scrollToPosition(slot)
        assertTrue(shell.until { hours.findViewHolderForAdapterPosition(slot) != null })
        hours.findViewHolderForAdapterPosition(slot)!!.itemView.performClick()
        // Picks the first programme on screen that starts after now, so a reminder, not playback,
        // is what the tap triggers.
        val later = { programmeRows(list).firstOrNull { it.second.startTime.convertDateTo()!!.isAfter(LocalDateTime.now()) } }
        // alpha 1 means the list has faded back in after the slot change, so its rows show the new
        // hour.
        assertTrue("later programme shown", shell.until { list.alpha == 1f && later() != null })
        later()!!.first.performClick()
        // The counter beside the toggle reads "1" only once the reminder has been kept.
        assertTrue(shell.until { guide.binding!!.tvGuideEpgCounterTextView.text == "1" })
        return guide
    }

    @Test
    fun guideListsChannelsKeepsRemindersAndOpensMyList() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
        val programs = guide.childFragmentManager.findFragmentByTag("TvGuideProgramsFragment") as TvGuideProgramsFragment
        // Waits for at least one channel row before a programme is picked from the view model.
        assertTrue("channel rows", shell.until { programs.binding!!.recyclerView.adapter!!.itemCount > 0 })

        // With notifications allowed, the permission answer (TaskRunner kind 6) sets the programme's alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(shell.activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Takes the first programme, across all channels, that starts after now; Instant.parse
        // needs a zone in startTime.
        val epg = programs.viewModel.tvGuides.value!!.flatMap { it.epgList.orEmpty() }.first { Instant.parse(it.startTime).isAfter(Instant.now()) }
        // Calls the bell callback with that programme directly, as a tap on its bell would.
        programs.tvGuideChannelsAdapter.listDecoration!!(epg)
        assertTrue("reminder counted", shell.until { guide.binding!!.tvGuideEpgCounterTextView.text == "1" })
        // peekNextScheduledAlarm reads the next alarm without removing it.
        val alarm = shadowOf(shell.activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertEquals(Instant.parse(epg.startTime).toEpochMilli(), alarm!!.triggerAtTime)

        // Signed in (stored as the login screen stores the user), the toggle opens My List: the reminder set.
        val login = LoginEmailViewModel(shell.backend.dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(shell.backend.client()))), LoginUiMapper())
        // Demo credentials known to the local API server.
        login.login(DataLoader(), LoginRequest("demo@zalvara.test", "Passw0rd!", 1))
        assertTrue(shell.until { login.login.value.state == Status.Success })
        // The token and the user JSON are both stored, as the login screen stores them, so the
        // guide treats the user as signed in.
        runBlocking {
            shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, login.login.value.data!!.User!!.accessToken!!)
            shell.backend.dataStore.saveString(PreferenceKeys.loginUser, gSon.toJson(login.login.value.data!!.User))
        }
        // Signed in, the toggle navigates instead of opening the login sheet.
        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.remindersFragment })
        // One row: the reminder set while a guest is still kept after the login.
        assertTrue(shell.until { (shell.screen as RemindersFragment).binding!!.recyclerView.childCount == 1 })
    }

    @Test
    fun aGuestTogglingRemindersGetsTheLoginSheetOrTheNoConnectionPage() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment

        // With internet the guest path is the login sheet, not the error page.
        online(shell, true)
        guide.binding!!.reminderToggle.performClick()
        // The sheet is added under the tag "FullScreenDialog" to the guide's child fragment
        // manager.
        assertTrue(shell.until { guide.childFragmentManager.findFragmentByTag("FullScreenDialog")?.isAdded == true })
        val sheet = guide.childFragmentManager.findFragmentByTag("FullScreenDialog") as AuthBottomSheetFragment
        // The sheet records REMINDER as the action behind it, and the guide stays the current
        // destination beneath it.
        assertEquals(NavigationAction.REMINDER, sheet.navigationAction)
        assertEquals(R.id.tvGuideFragment, shell.nav.currentDestination?.id)
        // Dismissed so the next toggle is not covered by this sheet.
        sheet.dismiss()

        // Offline, the same guest toggle goes to the error page instead.
        online(shell, false)
        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.errorFragment })
        // The error page's argument tells it to show the no-connection case.
        assertEquals(ErrorFragmentStatus.EXCEPTION_NO_CONNECTION, shell.nav.currentBackStackEntry!!.arguments!!.getSerializable("fragmentOpenFrom"))
    }

    /** 8.1, 8.2: the rows draw (faded back in), today's date is readable, and a programme on air opens the player. */
    @Test
    fun aProgrammeOnAirPlaysFromTheGuide() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
        val list = programs(guide).binding!!.recyclerView
        // A programme that started before now is on air, so its tap plays it instead of setting a
        // reminder.
        val onAir = { programmeRows(list).firstOrNull { it.second.startTime.convertDateTo()!!.isBefore(LocalDateTime.now()) } }
        assertTrue(shell.until { list.alpha == 1f && onAir() != null })
        // Date cells show the day of month with two digits, for example "05" on the 5th.
        val today = (0 until guide.binding!!.tvDatesRecyclerView.childCount).map { guide.binding!!.tvDatesRecyclerView.getChildAt(it).findViewById<TextView>(R.id.txtDate)!! }
            .first { it.text == "%02d".format(LocalDateTime.now().dayOfMonth) }
        // currentTextColor is ARGB; shifting right by 24 leaves the alpha byte, 0xFF when fully
        // opaque.
        assertEquals("today's date drawn opaque", 0xFF, today.currentTextColor ushr 24)
        onAir()!!.first.performClick()
        // The player is matched by class-name suffix, so any activity ending in PlayerActivity
        // passes.
        assertTrue(shadowOf(shell.activity).nextStartedActivity.component!!.className.endsWith("PlayerActivity"))
    }

    /** 8.1: back on the guide from another screen (the no-connection page), its rebuilt hour list has the same 217 cells (placeholder and nine days of hours). */
    @Test
    fun theHourListKeepsItsSlotsWhenTheGuideComesBack() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
        // Going offline makes the toggle open the error page, which replaces the guide's view.
        online(shell, false)
        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.errorFragment })
        // The screen change's animations run on the looper's clock; when they end the guide's view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // guide.view is null once the view is destroyed; the fragment instance itself is kept on
        // the back stack.
        assertTrue(shell.until { guide.view == null })
        // Back online before returning, so the guide can reload on the way back.
        online(shell, true)
        shell.activity.onBackPressedDispatcher.onBackPressed()
        // The same fragment instance comes back with a new binding.
        assertTrue(shell.until { shell.screen === guide && guide.binding != null })
        // One placeholder cell plus 9 × 24 = 216 hour cells gives 217, both in the slot list and
        // in the adapter.
        assertEquals(217, guide.timeSlots.size)
        assertEquals(217, guide.binding!!.tvHoursRecyclerView.adapter!!.itemCount)
    }

    /** 8.1: an hour with no programme on any channel says so (west of UTC the guide's last hours lie past the backend's window). */
    @Test
    fun anHourWithNoProgrammeShowsTheEmptyView() {
        // The default zone is process-wide, so it is saved here and restored in finally for later
        // tests.
        val zone = TimeZone.getDefault()
        // A zone a few hours behind UTC pushes the guide's last local hours past the backend's
        // data.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        try {
            val shell = MainShell(server)
            val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
            val programs = programs(guide)
            assertTrue(shell.until { programs.binding!!.recyclerView.childCount > 0 })
            val hours = guide.binding!!.tvHoursRecyclerView
            // The last slot is the hour furthest ahead, the one with no programmes.
            val slot = guide.timeSlots.lastIndex
            hours.scrollToPosition(slot)
            assertTrue(shell.until { hours.findViewHolderForAdapterPosition(slot) != null })
            hours.findViewHolderForAdapterPosition(slot)!!.itemView.performClick()
            // The empty view belongs to the programmes pane's included layout.
            assertTrue("empty view shown", shell.until { programs.binding!!.includedLayout.emptyView.visibility == View.VISIBLE })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** 8.3: a later programme's tap keeps the reminder and schedules its alarm. */
    @Test
    fun aLaterProgrammeGetsAReminderWithItsAlarm() {
        val shell = MainShell(server)
        remindLaterProgramme(shell)
        // Exactly one alarm: the tapped programme's, with no duplicate from the tap.
        assertEquals(1, shadowOf(shell.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    /** 6.4, 8.3, 8.4: the competition guide's bell sets the reminder (TaskRunner 24) and opens the reminders screen, which lists and removes it. */
    @Test
    fun remindersScreenListsAndRemovesTheReminders() {
        val shell = MainShell(server)
        // The grant and the exact-alarm allowance come before the bell, or the reminder schedules
        // no alarm.
        shadowOf(shell.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Opens the competition screen directly by navigation with a known competition id.
        shell.nav.navigate(HomeDirections.actionToCompetitionAndTeam(openFrom = CompetitionAndTeamFragmentOpenFrom.COMPETITION, competitionId = "comp-apl"))
        // Three tabs are expected; the tap below picks tab 1, the competition's guide.
        assertTrue(shell.until { (shell.screen as? CompetitionAndTeamFragment)?.binding?.beinPager?.tabList?.size == 3 })
        (shell.screen as CompetitionAndTeamFragment).binding!!.beinPager.binding.tabLayout.getTabAt(1)!!.view.performClick()
        // The bell is the action button of the last row on screen, or null until the guide
        // fragment and its list exist.
        val bell = { shell.activity.supportFragmentManager.fragments.filterIsInstance<CompetitionAndTeamTvGuideFragment>().firstOrNull()
            ?.binding?.list?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.lastOrNull() }?.findViewById<View>(R.id.btnAction) }
        assertTrue(shell.until { bell() != null })
        bell()!!.performClick()
        // The bell both keeps the reminder and moves to the reminders screen.
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.remindersFragment })
        // One alarm, scheduled for that reminder.
        assertEquals(1, shadowOf(shell.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
        val reminders = shell.screen as RemindersFragment
        assertTrue(shell.until { reminders.binding!!.recyclerView.childCount == 1 })
        // The row's content is tapped before the notifications switch; afterwards both the list
        // and the alarms must be empty.
        reminders.binding!!.recyclerView.getChildAt(0).findViewById<View>(R.id.content)!!.performClick()
        reminders.binding!!.turnOnOffNotifications!!.performClick()
        assertTrue(shell.until { reminders.binding!!.recyclerView.adapter!!.itemCount == 0 })
        // Removing the reminder also cancels its alarm.
        assertEquals(0, shadowOf(shell.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }
}
