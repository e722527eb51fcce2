/*
 * Adapts a Kotlin function to a dialog dismiss listener. The function runs each time the dialog
 * closes.
 */
package app.common

import android.content.DialogInterface

/**
 * 对话框关闭时执行回调
 */
class DismissListener(
    val action: () -> Unit
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        action.invoke()
    }
}
