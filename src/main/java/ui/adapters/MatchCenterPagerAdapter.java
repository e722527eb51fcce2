/*
 * Shows three fixed match-centre tabs for one Match: timeline, stats and line-up. getItem and
 * getPageTitle must agree position by position, and getCount fixes the page count at three. Any
 * other position gives a timeline fragment from getItem and an empty title from getPageTitle.
 */
package ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.Match;

import ui.fragments.LineUpFragment;
import ui.fragments.StatsFragment;
import ui.fragments.TimeLineFragment;

public class MatchCenterPagerAdapter extends FragmentPagerAdapter {

    Context mContext;
    Match mMatch;

    public MatchCenterPagerAdapter(FragmentManager fm, Context context, Match match) {
        super(fm);
        mContext = context;
        mMatch = match;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to timeline, stats and line-up, and each fragment receives the
        // same mMatch.
        switch (position) {
            case 0:
                return TimeLineFragment.newInstance(mMatch);
            case 1:
                return StatsFragment.newInstance(mMatch);
            case 2:
                return LineUpFragment.newInstance(mMatch);
            default:
                return TimeLineFragment.newInstance(mMatch);
        }
    }

    @Override
    public int getCount() {
        // The count must equal the number of cases handled in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from string resources through the context passed to the constructor.
        switch (position) {
            case 0:
                return mContext.getResources().getString(R.string.fragment_title_timeline);
            case 1:
                return mContext.getResources().getString(R.string.fragment_title_stats);
            case 2:
                return mContext.getResources().getString(R.string.fragment_title_lineup);
        }
        // Positions outside 0 to 2 get an empty title.
        return "";
    }
}
