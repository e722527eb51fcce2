package com.zalvara.connect.luigiPlayer.player.drm

import androidx.media3.common.C
import java.util.UUID

/**
 * The DRM system a stream is protected with; the backend's streams use Widevine (api.md). Nil
 * marks a stream without DRM.
 */
enum class DrmScheme {
    Nil,
    Widevine,
    PlayReady,
    ClearKey;

    fun toUUID(): UUID = when (this) {
        Nil -> C.UUID_NIL
        Widevine -> C.WIDEVINE_UUID
        PlayReady -> C.PLAYREADY_UUID
        ClearKey -> C.CLEARKEY_UUID
    }
}
