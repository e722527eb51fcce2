/*
 * Shows showcase items in a horizontal pager that advances by itself every five seconds and wraps
 * from the last page back to the first. The data travels as a Gson JSON string under
 * "ShowCaseData". newInstance writes it into the arguments, onCreate parses it back (preferring
 * the saved-state copy when the fragment is re-created), and onSaveInstanceState writes it out
 * again. onCreateView binds the views, wires the adapter and indicator, and starts the timer.
 * onDestroyView cancels the timer so no tick reaches the released views.
 */
package ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.Gson;

import data.ShowCaseData;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import objects.ShowcaseItem;

import ui.adapters.HomeShowcasePagerAdapter;
import ui.customview.ViewPagerCustomDuration;

public class SectionShowcaseFragment extends Fragment {

    @BindView(R.id.viewPager)
    ViewPagerCustomDuration viewPager;
    @BindView(R.id.pageIndicatorView)
    CircleIndicator pageIndicatorView;
    ShowCaseData showCaseData;
    HomeShowcasePagerAdapter pagerAdapter;
    /**
     * This Handler uses the Looper of the thread that constructs the fragment, and each
     * auto-advance tick is posted through it.
     */
    final Handler timerHandler = new Handler();


    /**
     * The tick moves one page forward, or back to page 0 after the last one. For example, with 4
     * pages and current page 3, 3 + 1 == 4 selects page 0. It then reschedules itself after 5000
     * ms.
     */
    Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(0,true);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Removing any pending post first keeps exactly one tick queued, so the pager never
            // advances twice per interval.
            timerHandler.removeCallbacks(mTimerRunnable);
            timerHandler.postDelayed(mTimerRunnable, 5000);
        }
    };

    public SectionShowcaseFragment() {
        // Required empty public constructor
    }

    public static SectionShowcaseFragment newInstance(ShowCaseData showCaseData) {
        SectionShowcaseFragment fragment = new SectionShowcaseFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        // The whole object is stored as JSON text rather than as a Parcelable, so it is rebuilt
        // with Gson in onCreate.
        String data = gson.toJson(showCaseData);
        args.putString("ShowCaseData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the saved state holds what onSaveInstanceState wrote, so it takes
        // priority over the original arguments. An absent key yields "" and leaves showCaseData
        // null.
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("ShowCaseData", "");
            if (!data.equals("")) {
                Gson gson = new Gson();
                showCaseData = gson.fromJson(data, ShowCaseData.class);
            }
        } else if (getArguments() != null) {
            String data = getArguments().getString("ShowCaseData", "");
            if (!data.equals("")) {
                Gson gson = new Gson();
                showCaseData = gson.fromJson(data, ShowCaseData.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_showcase_container, container, false);
        ButterKnife.bind(this, view);

        // showCaseData must be non-null here; it is set only when onCreate found a non-empty JSON
        // string.
        List<ShowcaseItem> showcaseItemList = showCaseData.getShowcaseItems();
        pagerAdapter = new HomeShowcasePagerAdapter(showcaseItemList, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setScrollDuration(200);
        // The indicator is attached after setAdapter so it reads the page count of the adapter
        // just installed.
        pageIndicatorView.setViewPager(viewPager);

        // Clearing before posting prevents a second timer when the view is re-created while the
        // fragment instance survives.
        timerHandler.removeCallbacks(mTimerRunnable);
        timerHandler.postDelayed(mTimerRunnable, 5000);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so no tick calls into a view pager
        // that is gone.
        timerHandler.removeCallbacks(mTimerRunnable);
        super.onDestroyView();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        Gson gson = new Gson();
        // The data is serialized again so onCreate can restore the same items after the fragment
        // is re-created.
        String data = gson.toJson(showCaseData);
        outState.putString("ShowCaseData", data);
        super.onSaveInstanceState(outState);
    }

}
