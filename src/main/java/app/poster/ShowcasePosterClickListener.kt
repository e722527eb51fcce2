/*
 * Routes a tap on a ShowcasePosterView to one of three callbacks by mode, each given the possibly
 * null categoryItem; mode 0 fires secondaryCallback only when eventId is non-empty.
 */
package app.poster

import android.view.View
import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView

class ShowcasePosterClickListener(
    private val view: ShowcasePosterView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { with(view) { if (!categoryItem?.eventId.isNullOrEmpty()) secondaryCallback?.invoke(categoryItem) } }
            1 -> { with(view) { tertiaryCallback?.invoke(categoryItem) } }
            else -> { with(view) { primaryCallback?.invoke(categoryItem) } }
        }
    }
}
