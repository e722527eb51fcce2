// Stand-in for Mux Data (com.mux:stats.muxcore 8.0.0 and MuxExoPlayer), not served: a monitor
// that collects playback events for a player in memory and sends nothing anywhere.
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import com.mux.stats.sdk.core.events.MuxEvent
import com.mux.stats.sdk.core.events.PlaybackEvent
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.SessionViewData
import java.util.UUID

enum class LogPriority { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class MuxSDKViewPresentation { NORMAL, FULLSCREEN }

/** The state of one monitored view: the data attached to it and the events dispatched. */
class MuxStateCollector(var customerData: CustomerData) {
    val playerId: String = UUID.randomUUID().toString()
    var started: Boolean = false
    var presentation: MuxSDKViewPresentation = MuxSDKViewPresentation.NORMAL
    var h: MuxSDKViewPresentation
        get() = presentation
        set(value) { presentation = value }
    var viewData: SessionViewData = SessionViewData()
    val events = mutableListOf<MuxEvent>()
    private var sequence = 0

    fun sessionData(): Map<String, String> = mapOf("playerId" to playerId, "sequence" to (sequence++).toString())

    fun dispatch(event: MuxEvent) {
        if (started) events.add(event)
    }

    companion object {
        @JvmStatic
        fun prepare(event: PlaybackEvent) {
            event.prepared = true
        }
    }
}

/** Counters of the current video. */
class PlaybackTracker(val collector: MuxStateCollector) {
    var lastEvent: MuxEvent? = null
    var seekCount: Int = 0
    var rebufferCount: Int = 0
    var errorCount: Int = 0
    val pendingEvents = mutableListOf<MuxEvent>()
}

class ViewHolder {
    var view: View? = null
}

/** A monitor bound to one player: b_4 is its collector, e the view it watches, f its tracker. */
class MuxMonitor(val player: Any, customerData: CustomerData) {
    @JvmField val b_4 = MuxStateCollector(customerData)
    @JvmField val e = ViewHolder()
    @JvmField val f = PlaybackTracker(b_4)
    var released = false
        private set

    init {
        CoreRegistry.instances[b_4.playerId] = CoreInstance()
    }

    /** Releases the monitor. */
    fun a() {
        released = true
        b_4.started = false
        CoreRegistry.instances.remove(b_4.playerId)
    }
}

class ErrorTracker {
    var enabled: Boolean = true
}

class CoreInstance {
    val errorTracker = ErrorTracker()
}

object CoreRegistry {
    @JvmField val instances: MutableMap<String, Any?> = HashMap()
}

object MuxDebug {
    @JvmField var enabled: Boolean = false
}

/** The monitor factory. */
object a_2 {
    @JvmStatic
    fun a(player: Any, context: Context, customerData: CustomerData, playerView: Any?): MuxMonitor =
        MuxMonitor(player, customerData)
}
