/*
 * Immutable value holding what playback needs: stream path, CDN and DRM tickets, free-preview
 * details, and Mux and Flower settings.
 */
package com.zalvara.connect.domain.uiModel.player

import java.io.Serializable

/**
 * The four Booleans default to false, so leaving them out means unsuccessful, not free, and no
 * preview shown.
 */
data class CdnUi(
    val path: String?,
    val cdnTicket: String?,
    val drmTicket: String?,
    val drmToken: String?,
    val drmRightsUrl: String?,
    val multiPlaySessionKey: String?,
    val success: Boolean = false,
    val isFree: Boolean = false,
    val isFreePreview: Boolean = false,
    val freePreviewExpirationTime: String?,
    val freePreviewRequestTime: String?,
    val title: String?,
    val series: String?,
    val id: String?,
    val showFreePreview: Boolean = false,
    val freePreviewDuration: Int?,
    val muxDataUi: MuxDataUi?,
    val flowerSdk: FlowerDataUi?,
    ): Serializable
