package app.common

import android.content.DialogInterface
import app.player.callbacks.PlayerActionFunction
import com.zalvara.connect.extensions.openAppSettings
import com.zalvara.connect.presentation.core.account.AccountFragment

/**
 * 通用点击事件分发
 */
class ClickDispatcher(
    val handler: Any,
    val type : Int
) : DialogInterface.OnClickListener {

    /**
     * type decides what handler is cast to, so a handler of the wrong class throws
     * ClassCastException. Types 0 and 1 behave the same; a type without a branch does nothing.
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
        }
    }

}
