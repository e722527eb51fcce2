package app.common

import android.content.DialogInterface
import app.player.callbacks.PlayerActionFunction
import com.zalvara.connect.extensions.openAppSettings
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton

/**
 * 通用点击事件分发
 */
class ClickDispatcher(
    val handler: Any,
    val type : Int
) : DialogInterface.OnClickListener {

    /**
     * type decides what handler is cast to, so a handler of the wrong class throws
     * ClassCastException. Types 0 and 1 behave the same.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type){
            0 -> {
                (handler as PlayerActionFunction).invoke()
            }
            1 -> {
                (handler as PlayerActionFunction).invoke()
            }
            2 -> {
                (handler as AccountFragment).requireContext().openAppSettings()
            }
            3-> {
                DeviceAuthDialog.e(handler as DeviceAuthDialog, dialog, which)
            }
            else -> {
                // Every type other than 0 to 3 expects a LoginManager as handler.
                LoginButton.LoginClickListener.a(handler as LoginManager, dialog, which)
            }
        }
    }

}
