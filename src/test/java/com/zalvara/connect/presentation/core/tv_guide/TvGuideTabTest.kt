package com.zalvara.connect.presentation.core.tv_guide

import com.zalvara.connect.R
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Instant

/** 8.1, 8.3, 8.4: the guide tab lists channels with programmes; a programme's bell keeps a reminder; the counter opens My List. */
@RunWith(RobolectricTestRunner::class)
class TvGuideTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun guideListsChannelsKeepsRemindersAndOpensMyList() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
        val programs = guide.childFragmentManager.findFragmentByTag("TvGuideProgramsFragment") as TvGuideProgramsFragment
        assertTrue("channel rows", shell.until { programs.binding!!.recyclerView.adapter!!.itemCount > 0 })

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val epg = programs.viewModel.tvGuides.value!!.flatMap { it.epgList.orEmpty() }.first { Instant.parse(it.startTime).isAfter(Instant.now()) }
        programs.tvGuideChannelsAdapter.listDecoration!!(epg)
        assertTrue("reminder counted", shell.until { guide.binding!!.tvGuideEpgCounterTextView.text == "1" })

        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.favouriteItem })
        assertEquals(R.id.favouriteItem, shell.activity.binding.bottomNav.selectedItemId)
    }
}
