/*
 * Supplies a fragment pager with one VideoChildFragment per VideoItem, built from that item's id
 * and name. Each page is titled with the item's name, or with its id when the name is null.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import objects.VideoItem;

import ui.fragments.VideoChildFragment;

public class VideosPagerAdapter extends FragmentPagerAdapter {
    List<VideoItem> mVideoItems;

    /**
     * Leaves mVideoItems null. getCount then returns 0, so the pager never asks getItem or
     * getPageTitle for a page.
     */
    public VideosPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public VideosPagerAdapter(FragmentManager fm, List<VideoItem> videoItems) {
        super(fm);
        mVideoItems = videoItems;
    }

    @Override
    public Fragment getItem(int position) {
        return VideoChildFragment.newInstance(mVideoItems.get(position).getId(), mVideoItems.get(position).getName());
    }

    @Override
    public int getCount() {
        return mVideoItems == null ? 0 : mVideoItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the name is null, the id is shown as the title instead.
        if(mVideoItems.get(position).getName() != null)
            return mVideoItems.get(position).getName();
        else
            return mVideoItems.get(position).getId();
    }
}
