/*
 * Base class for player statistics that holds shared state: a reusable Timeline.Window, the player
 * obtained through CommonUtils.referenceTo, a map of pending values by key, and the metrics
 * collector.
 */
package app.player.analytics

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import common.CommonUtils
import metrics.MetricsCollector
import java.util.ArrayList
import java.util.HashMap

@Suppress("ConstructorParameterNaming", "PropertyName")
abstract class AbstractPlayerStats(player: ExoPlayer, collector: MetricsCollector) {
    val window = Timeline.Window()

    val player by CommonUtils.referenceTo(player)

    val pendingByKey: HashMap<Any, Any?> = HashMap()

    val collector: MetricsCollector = collector

    /**
     * Starts null, and nothing in this class assigns it.
     */
    var queue: ArrayList<Any?>? = null
}
