/*
 * Turns a dialog button click into a call to DialogHelper.deepLinkActions. The call carries the
 * URL of the message button matching the index given at construction, and afterwards the same
 * helper clears the message's error code.
 */
package presentation.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.navigation.NavController
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.presentation.utils.dialog.DialogHelper

class DialogButtonClickListener(
    private val dialogHelper: DialogHelper,
    private val dismissable: Boolean,
    private val message: Message,
    private val activity: Activity,
    private val navController: NavController,
    private val action: () -> Unit,
    private val buttonIndex: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Chooses by buttonIndex rather than by the clicked which. Index 1 reads the second
        // button, and any other value, such as 2, falls back to the first button's URL; a null
        // Buttons list passes a null URL.
        when (buttonIndex) {
            0 -> {
                dialogHelper.deepLinkActions(
                    dismissable,
                    message.Buttons?.get(0)?.Url,
                    activity,
                    navController,
                    message,
                    action
                )
            }
            1 -> {
                dialogHelper.deepLinkActions(
                    dismissable,
                    message.Buttons?.get(1)?.Url,
                    activity,
                    navController,
                    message,
                    action
                )
            }
            else -> {
                dialogHelper.deepLinkActions(
                    dismissable,
                    message.Buttons?.get(0)?.Url,
                    activity,
                    navController,
                    message,
                    action
                )
            }
        }

        // Runs after every branch, once deepLinkActions has returned.
        dialogHelper.clearErrorCode(message)
    }
}
