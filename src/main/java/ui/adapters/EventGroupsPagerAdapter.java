/*
 * Pages event groups as fragments, each page built from one group's events through
 * HomeUpcomingGroupFragment.newInstance. getCount fixes the page count at one, so only position 0
 * is ever requested.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import objects.EventGroup;

import ui.fragments.HomeUpcomingGroupFragment;

class EventGroupsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The one-argument constructor leaves this list null, and getItem and getPageTitle both read
     * from it.
     */
    List<EventGroup> mEventGroups;

    public EventGroupsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public EventGroupsPagerAdapter(FragmentManager fm, List<EventGroup> eventGroups){
        super(fm);
        this.mEventGroups = eventGroups;

    }

    @Override
    public Fragment getItem(int position) {
        return HomeUpcomingGroupFragment.newInstance(mEventGroups.get(position).getEvents());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The group name is used when it is present, otherwise the group code.
        if(mEventGroups.get(position).getName() != null)
            return mEventGroups.get(position).getName();
        else
            return mEventGroups.get(position).getCode();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
