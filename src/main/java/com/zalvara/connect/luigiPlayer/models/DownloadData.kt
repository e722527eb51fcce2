/*
 * Wraps a media3 Download together with its optional video data, and translates the download's
 * integer state code into the State enum.
 */
package com.zalvara.connect.luigiPlayer.models

import androidx.media3.exoplayer.offline.Download

class DownloadData(val exoDownload: Download, val videoData: VideoData?) {
    /**
     * Recomputed from exoDownload.state on every read; any code not matched below maps to None.
     */
    val state: State
        get() = when (exoDownload.state) {
            Download.STATE_COMPLETED -> State.Completed
            Download.STATE_DOWNLOADING -> State.Downloading
            Download.STATE_QUEUED -> State.Queued
            Download.STATE_FAILED -> State.Failed
            Download.STATE_RESTARTING -> State.Restarting
            Download.STATE_STOPPED -> State.Stopped
            Download.STATE_REMOVING -> State.Removing
            else -> State.None
        }

    enum class State { None, Queued, Downloading, Completed, Failed, Restarting, Stopped, Removing }
}
