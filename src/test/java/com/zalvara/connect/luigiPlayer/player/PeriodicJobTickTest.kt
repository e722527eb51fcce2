package com.zalvara.connect.luigiPlayer.player

import com.zalvara.connect.luigiPlayer.models.PeriodicJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The one-second tick runs an adapter's tick-based job once every `interval` ticks. */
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
}
