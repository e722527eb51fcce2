package app.callbacks3

import androidx.viewpager2.widget.ViewPager2
import com.zalvara.connect.presentation.core.home.HomeFragment

/**
 * Keeps the showcase progress bars in step with the banner pager: the page that is shown animates,
 * the ones before it show full and the ones after it empty.
 */
class BannerPageChangeCallback(val fragment: HomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.binding?.showcaseProgress?.setCurrentPage(position)
    }
}
