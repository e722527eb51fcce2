/*
 * Feeds a ViewPager two pages, titled Now and Next, each a ChannelsChildFragment built over the
 * same channel list. getItem picks the tab enum by page index and hands on the click listener, so
 * setProgramAdapterClickListener must be called before pages are created if they are to receive
 * it. getItemPosition pushes the current list into fragments that already exist.
 */
package ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import helper.Enums;

import interfaces.ProgramAdapterClickListener;

import java.util.ArrayList;
import java.util.List;

import objects.LiveEvent;

import ui.fragments.ChannelsChildFragment;

public class ChannelsPagerAdapter extends FragmentPagerAdapter {

    List<String> mEventGroups;
    ProgramAdapterClickListener mProgramAdapterClickListener;
    List<LiveEvent> mChannels;

    public ChannelsPagerAdapter(FragmentManager fm, List<LiveEvent> channels) {
        super(fm);

        mEventGroups = new ArrayList<>();
        mEventGroups.add("Now");
        mEventGroups.add("Next");

        mChannels = channels;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {

        // Each time the pager asks for a fragment's position, that fragment is refreshed with
        // mChannels; the super result is then returned unchanged.
        if (object instanceof ChannelsChildFragment) {
            ((ChannelsChildFragment) object).notifyUpdate(mChannels);
        }

        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Page index i maps to the i-th ChannelsTabEnum constant, so the enum needs at least as
        // many constants as getCount returns.
        Fragment frag = ChannelsChildFragment.newInstance(Enums.ChannelsTabEnum.values()[i], mChannels);
        ((ChannelsChildFragment) frag).setProgramAdapterClickListener(mProgramAdapterClickListener);
        return frag;
    }

    @Override
    public int getCount() {
        return mEventGroups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mEventGroups.get(position);
    }


    public void setProgramAdapterClickListener(ProgramAdapterClickListener mProgramAdapterClickListener) {
        this.mProgramAdapterClickListener = mProgramAdapterClickListener;
    }
}
