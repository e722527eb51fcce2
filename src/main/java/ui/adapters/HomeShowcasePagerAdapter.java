/*
 * Supplies one showcase page per item, with the page count taken from the list size. getItem
 * builds a new fragment from the item at the requested position each time the pager asks for one,
 * and FragmentStatePagerAdapter saves and restores page state itself.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import objects.ShowcaseItem;

import ui.fragments.HomeShowcaseItemFragment;

public class HomeShowcasePagerAdapter extends FragmentStatePagerAdapter {
    
    List<ShowcaseItem> mShowcaseItems;
    
    public HomeShowcasePagerAdapter(List<ShowcaseItem> showcaseItems, FragmentManager fm) {
        super(fm);
        
        this.mShowcaseItems = showcaseItems;
    }
    
    @Override
    public int getCount() {
        return mShowcaseItems.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        return HomeShowcaseItemFragment.newInstance(mShowcaseItems.get(position));
    }
}
