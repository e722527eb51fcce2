/*
 * View.OnClickListener that captures one menu and a callback at bind time and hands that menu to
 * the callback on tap, ignoring the clicked View; a null callback makes the tap do nothing.
 */
package app.adapter

import android.view.View
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi

class RelatedMenuClickListener(
    val onClick: ((RelatedMenuUi) -> Unit)?,
    val data: RelatedMenuUi,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // every holder kind forwards the clicked menu to its view-all callback
        when (kind) {
            0 -> {
                onClick?.invoke(data)
            }
            1 -> {
                onClick?.invoke(data)
            }
            else -> {
                onClick?.invoke(data)
            }
        }
    }
}
