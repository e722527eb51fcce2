/*
 * Runs the given callback on click. For action types 0 to 7 the callback must be non-null or the
 * click throws; other types simply skip a null callback.
 */
package app.ui.components

import android.view.View

class ClickActionListener(
    private val actionType: Int,
    private val action: (() -> Unit)?,
): View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> action!!()
            1 -> action!!()
            2 -> action!!()
            3 -> action!!()
            4 -> action!!()
            5 -> action!!()
            6 -> action!!()
            7 -> action!!()
            // Other action types tolerate a missing callback
            else -> action?.invoke()
        }
    }

}
