/*
 * Forwards a dialog button click to a stored action. The index fixed at construction decides the
 * path, not the index of the clicked button, and indices outside 0–3 hand the action to
 * handleDismissClick.
 */
package presentation.dialog

import android.content.DialogInterface
import com.zalvara.connect.extensions.handleDismissClick

class ActionClickListener(
    private val which: Int,
    private val action: () -> Unit,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.which) {
            0 -> {
                action.invoke()
            }
            1 -> {
                action.invoke()
            }
            2 -> {
                action.invoke()
            }
            3 -> {
                action.invoke()
            }
            else -> {
                handleDismissClick(action, dialog, which)
            }
        }
    }
}
