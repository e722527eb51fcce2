/*
 * Adapts ViewPager page-change events to a PageScrollHandler, forwarding only scroll progress.
 * onScrolled receives the offset fraction first and the page position second, and the pixel offset
 * is dropped.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import app.pager.PageScrollHandler;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final PageScrollHandler listener;

    public PageChangeListener(PageScrollHandler listener) {
        this.listener  = listener;
    }

    /**
     * The state and selection callbacks do nothing.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
        listener.onScrolled(v, i);
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
