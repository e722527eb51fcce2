package com.zalvara.connect.presentation.core.tv_guide

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.login.sheet.AuthBottomSheetFragment
import com.zalvara.connect.R
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.login.login.LoginEmailViewModel
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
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
import java.time.Instant

/** 8.1, 8.3, 8.4, 3.10: the guide tab lists channels; a programme's bell schedules its reminder; the reminders toggle gates a guest and opens My List for a user. */
@RunWith(RobolectricTestRunner::class)
class TvGuideTabTest {
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    private fun online(shell: MainShell, internet: Boolean) {
        val cm = shell.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun guideListsChannelsKeepsRemindersAndOpensMyList() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment
        val programs = guide.childFragmentManager.findFragmentByTag("TvGuideProgramsFragment") as TvGuideProgramsFragment
        assertTrue("channel rows", shell.until { programs.binding!!.recyclerView.adapter!!.itemCount > 0 })

        // With notifications allowed, the permission answer (TaskRunner kind 6) sets the programme's alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(shell.activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val epg = programs.viewModel.tvGuides.value!!.flatMap { it.epgList.orEmpty() }.first { Instant.parse(it.startTime).isAfter(Instant.now()) }
        programs.tvGuideChannelsAdapter.listDecoration!!(epg)
        assertTrue("reminder counted", shell.until { guide.binding!!.tvGuideEpgCounterTextView.text == "1" })
        val alarm = shadowOf(shell.activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertEquals(Instant.parse(epg.startTime).toEpochMilli(), alarm!!.triggerAtTime)

        // Signed in (stored as the login screen stores the user), the toggle opens My List.
        val login = LoginEmailViewModel(shell.backend.dataStore, LoginUseCase(RemoteRepository(LoginRemoteDataSource(shell.backend.client()))), LoginUiMapper())
        login.login(DataLoader(), LoginRequest("demo@zalvara.test", "Passw0rd!", 1))
        assertTrue(shell.until { login.login.value.state == Status.Success })
        runBlocking {
            shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, login.login.value.data!!.User!!.accessToken!!)
            shell.backend.dataStore.saveString(PreferenceKeys.loginUser, gSon.toJson(login.login.value.data!!.User))
        }
        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.favouriteItem })
        assertEquals(R.id.favouriteItem, shell.activity.binding.bottomNav.selectedItemId)
    }

    @Test
    fun aGuestTogglingRemindersGetsTheLoginSheetOrTheNoConnectionPage() {
        val shell = MainShell(server)
        val guide = shell.tab(R.id.tvGuideFragment) as TvGuideFragment

        online(shell, true)
        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { guide.childFragmentManager.findFragmentByTag("FullScreenDialog")?.isAdded == true })
        val sheet = guide.childFragmentManager.findFragmentByTag("FullScreenDialog") as AuthBottomSheetFragment
        assertEquals(NavigationAction.REMINDER, sheet.navigationAction)
        assertEquals(R.id.tvGuideFragment, shell.nav.currentDestination?.id)
        sheet.dismiss()

        online(shell, false)
        guide.binding!!.reminderToggle.performClick()
        assertTrue(shell.until { shell.nav.currentDestination?.id == R.id.errorFragment })
        assertEquals(ErrorFragmentStatus.EXCEPTION_NO_CONNECTION, shell.nav.currentBackStackEntry!!.arguments!!.getSerializable("fragmentOpenFrom"))
    }
}
