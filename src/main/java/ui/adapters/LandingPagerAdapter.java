/*
 * Supplies a ViewPager with one LandingShowcaseItemFragment per ShowcaseItem; the page count
 * follows the list size.
 */
package ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import objects.ShowcaseItem;

import ui.fragments.LandingShowcaseItemFragment;

public class LandingPagerAdapter extends FragmentPagerAdapter {

    List<ShowcaseItem> mShowcaseItems;

    public LandingPagerAdapter(List<ShowcaseItem> showcaseItems, @NonNull FragmentManager fm) {
        super(fm);
        mShowcaseItems = showcaseItems;
    }

    @Override
    public int getCount() {
        return mShowcaseItems.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each call builds a new fragment from that item.
        return LandingShowcaseItemFragment.newInstance(mShowcaseItems.get(position));
    }
}
