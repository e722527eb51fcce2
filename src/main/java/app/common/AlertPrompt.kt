/*
 * Shows an alert dialog whose title and message come from the string properties when set, or else
 * from the resource ids. A non-null badgeCount is appended to the message. onDismiss is handed
 * both to the positive button's listener and to the dialog's dismiss listener. The companion's
 * four instances are each built on first read.
 */
package app.common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.base.fragments.SwitchSupplier
import com.zalvara.connect.R
import com.zalvara.connect.extensions.isNull
import presentation.dialog.ActionClickListener

class AlertPrompt(
    var titleRes: Int,
    var messageRes: Int
) {

    /**
     * Both resource ids are 0 here, so show2 shows only the title and message strings, or empty
     * text when those are empty.
     */
    constructor() : this(0, 0)

    var title = ""
    var message = ""
    var badgeCount: Int? = null

    fun show2(
        context: Context,
        onDismiss: () -> Unit
    ){
        // A non-empty string wins. An empty one falls back to the resource, and a resource id of 0
        // gives empty text.
        val text1 = title.ifEmpty {
            if (titleRes != 0) {
                context.getString(titleRes)
            } else {
                ""
            }
        }
        val text2 = message.ifEmpty {
            if (messageRes != 0) {
                context.getString(messageRes)
            } else {
                ""
            }
        }
        val count = badgeCount
        // For example, message "Items" with badgeCount 3 becomes "Items (3)". A null count leaves
        // the message unchanged.
        val text3 = when {
            count.isNull() -> {
                text2
            }
            else -> {
                "$text2 ($count)"
            }
        }
        val dialog = AlertDialog.Builder(context, 0)
            .setTitle(text1)
            .setMessage(text3)
            .setPositiveButton(
                R.string.accept,
                ActionClickListener(
                    3,
                    onDismiss
                )
            )
            .setOnDismissListener(
                DismissListener(
                    onDismiss
                )
            )
            .show()
        // This must come after show(), because the dialog's buttons only exist once it is shown.
        // Turning off all-caps keeps the button labels exactly as written.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = false
    }

    companion object {
        val t11 by lazy(SwitchSupplier<AlertPrompt>(11))
        val t12 by lazy(SwitchSupplier<AlertPrompt>(12))
        val t13 by lazy(SwitchSupplier<AlertPrompt>(13))
        val t14 by lazy(SwitchSupplier<AlertPrompt>(14))
    }
}
