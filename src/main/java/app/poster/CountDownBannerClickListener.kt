/*
 * Passes a tapped countdown banner's URL string to the view's clickListener, taking it from the
 * primary or the related-menu item by mode.
 */
package app.poster

import android.view.View
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView

class CountDownBannerClickListener(
    private val view: CountDownBannerItemView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Unlike BannerPosterClickListener, mode 0 here reads the primary categoryItem and
            // other modes read categoryRelatedMenuUi; a null url or unset listener invokes
            // nothing.
            0 -> {//click to open category item
                with(view) {
                    if (!categoryItem?.data?.url.isNull()) {
                        clickListener?.invoke(categoryItem?.data?.url!!)
                    }
                }
            }

            else -> {//click to open related category item
                with(view) {
                    if (!categoryRelatedMenuUi?.data?.url.isNull()) {
                        clickListener?.invoke(categoryRelatedMenuUi?.data?.url!!)
                    }
                }
            }
        }
    }
}
