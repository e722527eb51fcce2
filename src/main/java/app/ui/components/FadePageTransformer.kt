/*
 * Sets each page's alpha from its offset: 1 at position 0, dropping by 2 per unit, so 0.25 gives
 * 0.5; beyond ±1 it is 0.
 */
package app.ui.components

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class FadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = when {
            position < -1f -> 0f
            position <= 0f -> 1f + 2 * position
            position <= 1f -> 1f - 2 * position
            else -> 0f
        }
    }

}
