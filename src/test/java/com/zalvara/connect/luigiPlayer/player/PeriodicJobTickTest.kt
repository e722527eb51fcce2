package com.zalvara.connect.luigiPlayer.player

import android.os.Looper
import com.zalvara.connect.luigiPlayer.models.PeriodicJob
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The one-second tick comes once a second and runs an adapter's tick-based job once every `interval` ticks. */
@RunWith(RobolectricTestRunner::class)
class PeriodicJobTickTest {
    @Test
    fun tickJobRunsEveryIntervalTicks() {
        val view = Robolectric.buildActivity(PlayerActivity::class.java).setup().get().playerView
        var runs = 0
        view.adapter = object : PlayerAdapter(view) {
            override val periodicJobs = listOf(PeriodicJob(7, 2, false) { runs++ })
        }
        val tick = PlayerViewExternalSyntheticLambda0(view, 2)
        repeat(3) { tick() }
        assertEquals(3L, view.secondsTimerTickCount)
        assertEquals(2, runs)
    }

    /** After a reset, which runs the tick at once, the tick count grows by one a second. */
    @Test
    fun resetTicksOncePerSecond() {
        val view = Robolectric.buildActivity(PlayerActivity::class.java).setup().get().playerView
        view.reset()
        val ticks = view.secondsTimerTickCount
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(ticks + 3, view.secondsTimerTickCount)
    }
}
