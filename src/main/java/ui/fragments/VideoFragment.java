/*
 * Hosts a tabbed video pager for whichever of two activities owns it, titling the toolbar from its
 * arguments. The factories store a screen name, an initial catalog id and optionally a tab id, and
 * onCreate reads them back with empty-string defaults. Each time the fragment resumes or is shown
 * again, checkVideos takes the video list from the host activity, builds a VideosPagerAdapter from
 * it, links the tab strip to the pager and moves to the tab whose item id matches the stored tab
 * id. This runs only while the cached list is null or empty, so once it is filled, later resumes
 * keep the existing pager.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import objects.VideoItem;

import ui.HomeScreenActivity;
import ui.TournamentSportsActivity;
import ui.adapters.VideosPagerAdapter;

public class VideoFragment extends Fragment {

    /**
     * Argument keys used by both factories and by onCreate; the writer and the reader must use the
     * same key.
     */
    private static final String SCREENNAME = "screenName";
    private static final String INITIAL_CATALOG_ID = "initialCatalogId";
    private static final String TAB_ID = "tabId";

    List<VideoItem> mVideoItems;

    VideosPagerAdapter mVideosPagerAdapter;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabCategories)
    TabLayout tabCategories;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pb)
    ProgressBar progressBar;

    private String screenName;

    private String initialCatalogId;
    private String mTabId;

    public static VideoFragment newInstance(String screenName, String initialCatalogId) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(SCREENNAME, screenName);
        args.putString(INITIAL_CATALOG_ID, initialCatalogId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory but also stores the tab to open; without it, onCreate sets
     * mTabId to an empty string, which matches no item that has a non-empty id.
     */
    public static VideoFragment newInstance(String screenName, String initialCatalogId, String tabId) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(SCREENNAME, screenName);
        args.putString(INITIAL_CATALOG_ID, initialCatalogId);
        args.putString(TAB_ID, tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset so the toolbar title is empty rather than null when the fragment has no arguments.
        screenName = "";
        if (getArguments() != null) {
            screenName = getArguments().getString(SCREENNAME, "");
            initialCatalogId = getArguments().getString(INITIAL_CATALOG_ID, "");
            mTabId = getArguments().getString(TAB_ID, "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        ButterKnife.bind(this, rootView);

        // The toolbar becomes the host's action bar only while the fragment is attached, and the
        // host must be an AppCompatActivity for these casts to hold.
        if (getActivity() != null) {

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(screenName);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        }

        toolbar_title.setText(screenName);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkVideos();
        }
    }

    private void checkVideos() {
        // An empty or missing list retries on every resume or show, and a filled one skips all
        // three steps. The order matters: the list must be set before the adapter is built, and
        // the tabs must exist before one is selected.
        if (mVideoItems == null || mVideoItems.size() == 0) {
            setVideos();
            getVideos();
            selectTab();
        }
    }

    /**
     * The host must be either HomeScreenActivity or TournamentSportsActivity, because any other
     * host goes to the second cast.
     */
    private void setVideos() {
        if (getActivity() instanceof HomeScreenActivity) {
            mVideoItems = ((HomeScreenActivity) getActivity()).getVideoItems();
        } else {
            mVideoItems = ((TournamentSportsActivity) getActivity()).getVideoItems();
        }
    }

    void getVideos() {
        // On phones, more than four items switch the tab strip to scrolling, while tablets keep
        // the layout's mode. For example, five items on a phone scroll and four do not.
        if (!getResources().getBoolean(R.bool.IsTablet)) {
            if (mVideoItems != null && mVideoItems.size() > 4) {
                tabCategories.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

        mVideosPagerAdapter = new VideosPagerAdapter(getChildFragmentManager(), mVideoItems);
        viewPager.setAdapter(mVideosPagerAdapter);
        // Binding after setAdapter lets the strip create one tab per adapter page.
        tabCategories.setupWithViewPager(viewPager);
    }

    private void selectTab() {

        if (mVideoItems == null) return;

        // Linear search by id where the first match wins, and both the strip indicator and the
        // pager move to that index.
        for (int i = 0; i < mVideoItems.size(); i++) {

            if (mTabId.equals(mVideoItems.get(i).getId())) {
                tabCategories.setScrollPosition(i, 0f, true);
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
