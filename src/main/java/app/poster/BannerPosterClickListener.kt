/*
 * Passes a tapped banner's URL string to the view's clickListener, choosing the related or the
 * primary item by mode.
 */
package app.poster

import android.view.View
import com.zalvara.connect.presentation.poster.vertical.BannerPosterItemView

class BannerPosterClickListener(
    private val view: BannerPosterItemView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 reads categoryRelatedItem and any other value reads categoryItem; a null item,
        // data or url, or an unset clickListener, invokes nothing.
        when (mode) {
            0 -> {//related category
                with(view) {
                    if (categoryRelatedItem?.data?.url != null) {
                        clickListener?.invoke(categoryRelatedItem?.data?.url!!)
                    }
                }
            }

            else -> {//primary category
                with(view) {
                    if (categoryItem?.data?.url != null) {
                        clickListener?.invoke(categoryItem?.data?.url!!)
                    }
                }
            }
        }
    }
}
