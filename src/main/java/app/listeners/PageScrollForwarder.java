/*
 * Forwards ViewPager2 scroll progress to a PageScrollHandler, passing the offset fraction before
 * the page position and dropping the pixel offset.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.pager.PageScrollHandler;

public final class PageScrollForwarder extends ViewPager2.OnPageChangeCallback {

    public final PageScrollHandler listener;

    public PageScrollForwarder(PageScrollHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onPageScrolled(int i, float v1, int i1) {
        // The base callback runs first, then the handler.
        super.onPageScrolled(i, v1, i1);
        listener.onScrolled(v1, i);
    }
}
