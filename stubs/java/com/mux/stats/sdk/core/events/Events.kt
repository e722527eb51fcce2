// Stand-in for Mux Data (com.mux:stats.muxcore 8.0.0), not served: the events a collector
// dispatches.
package com.mux.stats.sdk.core.events

import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.SessionViewData

interface MuxEvent

/** A playback event of the given type for the session it was built in. */
class PlaybackEvent(val sessionData: Map<String, String>, val type: Int) : MuxEvent {
    var prepared: Boolean = false
}

/** A change of the data attached to the view. */
class DataEvent : MuxEvent {
    var videoData: CustomerVideoData? = null
    var customData: CustomData? = null
    var customerViewData: CustomerViewData? = null
    var viewData: SessionViewData? = null
}
