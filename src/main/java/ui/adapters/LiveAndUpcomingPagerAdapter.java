/*
 * Shows one pager page per EventGroup. Each page is a LiveAndUpcomingFragment built from that
 * group's events and code. The tab title is the group's name, or its code when the name is null.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import objects.EventGroup;

import ui.fragments.LiveAndUpcomingFragment;

public class LiveAndUpcomingPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Set only by the two-argument constructor; getCount, getItem and getPageTitle all read it.
     */
    List<EventGroup> mEventGroups;

    public LiveAndUpcomingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public LiveAndUpcomingPagerAdapter(FragmentManager fm, List<EventGroup> eventGroups) {
        super(fm);
        mEventGroups = eventGroups;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built from the group at this position, and FragmentStatePagerAdapter
        // may call this again after it discards a page's state.
        return LiveAndUpcomingFragment.newInstance(mEventGroups.get(position).getEvents(),
                mEventGroups.get(position).getCode());
    }

    @Override
    public int getCount() {
        return mEventGroups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null name falls back to the group code.
        if (mEventGroups.get(position).getName() != null) {
            return mEventGroups.get(position).getName();
        } else {
            return mEventGroups.get(position).getCode();
        }
    }
}
