/*
 * Describes an error dialog by string resource ids or by literal text, and shows it as a Material
 * alert. The companion lazily builds shared instances for common failures, and two of them can
 * also be reached under a second name. Their fields are mutable, so a change made to one is seen
 * by every caller. A non-empty title or message wins over its resource id, and an id of 0 means no
 * resource.
 */
package com.zalvara.connect.luigiPlayer.models

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zalvara.connect.apac.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ErrorData(var titleResId: Int, var messageResId: Int) {
    companion object {
        val unknownError by lazy {
            ErrorData(R.string.luigi_text_error, R.string.luigi_text_generic_error)
        }
        val noVideoError by lazy {
            ErrorData(R.string.luigi_text_cannot_play_content, R.string.luigi_text_cannot_play_content_raw)
        }
        val brokenVideoError by lazy {
            ErrorData(R.string.luigi_text_broken_video_error, R.string.luigi_text_broken_video_error_raw)
        }
        val networkPreferenceError by lazy {
            ErrorData(R.string.luigi_text_cannot_play_content, R.string.luigi_text_lack_of_preference_error_raw)
        }
        /** The player has no video data to play. */
        val missingVideoDataError: ErrorData get() = noVideoError
        /** Playback on mobile data is turned off in the user's network preference. */
        val cellularError: ErrorData get() = networkPreferenceError
    }

    /**
     * With both ids at 0, nothing resolves from resources, so title and message must be set
     * directly or the dialog shows them empty.
     */
    constructor() : this(0, 0)

    var errorCode: Int? = null
    var title: String = ""
    var message: String = ""

    fun show(context: Context, onDismiss: () -> Unit) {
        // Resolved into a local, so the stored field stays empty and the next show resolves it
        // again.
        var title = title
        if (title.isEmpty()) {
            if (titleResId != 0) {
                title = context.getString(titleResId)
            }
        }

        var message = message
        if (message.isEmpty()) {
            if (messageResId != 0) {
                message = context.getString(messageResId)
            }
        }
        val errorCode = errorCode
        if (errorCode != null) {
            // For example, message "No network" with errorCode 503 shows "No network (503)".
            message = "$message ($errorCode)"
        }

        // Tapping OK also dismisses the dialog, so onDismiss runs only from the dismiss
        // listener.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.luigi_ok, null)
            .setOnDismissListener { onDismiss() }
            .create().apply {
                // The buttons are read after show(), since AlertDialog creates its views only
                // then.
                show()
                listOf(
                    getButton(AlertDialog.BUTTON_POSITIVE),
                    getButton(AlertDialog.BUTTON_NEGATIVE),
                    getButton(AlertDialog.BUTTON_NEUTRAL),
                ).forEach {
                    it.isAllCaps = false//prevent the button texts to become uppercase
                }
            }
    }
}
