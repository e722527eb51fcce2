/*
 * Lists catch-up videos either fetched from the server or taken from a search result passed in the
 * arguments. Without a SearchTab, getVideos posts to "content/catchups" and binds the returned
 * items to a ChildVideosAdapter. With one, the search box is hidden and prepareTabs turns each
 * result group into a filter tab and puts an "All" tab first. bindDataForSearch then adds one
 * radio chip per tab, and selecting a chip swaps in an adapter for that tab's items. bindData
 * picks a grid on tablets or a spaced list on phones, or shows the empty message when nothing is
 * there.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.JsonObject;

import helper.GridSpacingItemDecoration;
import helper.Helper;
import helper.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.MenuItem;
import objects.SearchTab;
import objects.Video;
import objects.VideoMenuItem;
import objects.VideoTab;
import objects.Videos;

import okhttp3.Response;

import ui.adapters.ChildVideosAdapter;

public class VideosFragment extends FragmentBase {
    @BindView(R.id.rvCatchUp)
    RecyclerView rvCatchUp;
    @BindView(R.id.pb)
    View progressBar;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rgFilter)
    RadioGroup rgFilter;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    GridLayoutManager mGridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    Context mContext;

    int numberOfColumns;

    /**
     * Every item across all result groups in group order, which backs the "All" tab.
     */
    List<Video> mItemsAll;

    ChildVideosAdapter mAdapter;

    List<MenuItem> mCatchupResults;
    /**
     * Filter tabs in display order, with "All" first.
     */
    List<VideoTab> mTabs;

    String mCatalogId;
    String mCategoryId;
    String mCatalogName;
    SearchTab mSearchTab;
    String mCategoryType;

    public static VideosFragment newInstance(Bundle extras) {
        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here and the framework adds the
        // returned view to the container.
        View rootView = inflater.inflate(R.layout.fragment_videos, null);
        ButterKnife.bind(this, rootView);
        // The host activity serves as the context for requests, adapters and inflation.
        mContext = getActivity();

        mCatalogId = getArguments().getString("CatalogId");
        mCategoryId = getArguments().getString("ContentRelatedCategoryId", "");
        mCatalogName = getArguments().getString("CatalogName");
        mCategoryType = getArguments().getString("CategoryType");
        // Whether this argument is present decides the mode: null means fetch from the server,
        // otherwise tabs are built from the search results.
        mSearchTab = (SearchTab) getArguments().getSerializable("SearchTab");

        if (mSearchTab == null) {
            getVideos();
        } else {
            tvSearch.setVisibility(View.GONE);
            prepareTabs(mSearchTab.getCatchupResults());
        }
        return rootView;
    }

    private void getVideos() {
        Helper.makeMeVisible(progressBar);

        JsonObject uiModal = new JsonObject();
        uiModal.addProperty("Page", "0");
        uiModal.addProperty("PageSize", "100");

        // CatalogId and Type are sent only when both are non-blank, and otherwise the first 100
        // items come back with no filter.
        if (!Helper.IsNullOrWhiteSpace(mCatalogId) && !Helper.IsNullOrWhiteSpace(mCategoryType)) {
            uiModal.addProperty("CatalogId", mCatalogId);
            uiModal.addProperty("Type", mCategoryType);
        }

        ApiCall.createApiCall(mContext).doPostRequest("content/catchups", uiModal,
                Videos.class, "videos",
                new IResponseListener() {
                    @Override
                    public void onSuccess(BaseResponseData responseData, String elementId) {
                        Videos videos = ((Videos) responseData.getData());

                        // Sets the layout manager or shows the empty message before the adapter is
                        // attached.
                        bindData(videos.getItems());
                        mAdapter = new ChildVideosAdapter(videos.getItems(), mCatalogName, mCatalogId, mContext);
                        rvCatchUp.setAdapter(mAdapter);
                    }

                    @Override
                    public void onCompleted(String elementId) {
                        Helper.makeMeGone(progressBar);
                    }

                    @Override
                    public void serverError(Response response, String message, int statusCode) {
                        Helper.makeMeGone(progressBar);
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        Helper.makeMeGone(progressBar);
                    }
                });
    }

    private void prepareTabs(List<VideoMenuItem> catchupResults) {
        // A null or empty result list returns before bindDataForSearch, so no chips are added.
        if (catchupResults == null || catchupResults.size() == 0) return;

        // Clearing tabs left from an earlier call lets the ids start again from 0.
        if (mTabs == null) {
            mTabs = new ArrayList<>();
        } else {
            mTabs.clear();
        }

        VideoTab tabAll = new VideoTab();
        tabAll.setId(0);
        tabAll.setName("All");

        mItemsAll = new ArrayList<>();

        // Example: group A with 3 videos and group B with none give tab A with id 1 and 3 items,
        // and tab B with id 2 and no items set. mItemsAll then holds A's 3 videos.
        for (int i = 0; i < catchupResults.size(); i++) {
            VideoTab tab = new VideoTab();
            tab.setName(catchupResults.get(i).getName());
            tab.setId(i + 1);

            if (catchupResults.get(i).getData() != null) {
                if (catchupResults.get(i).getData().getItems() != null && catchupResults.get(i).getData().getItems().size() > 0) {
                    mItemsAll.addAll(catchupResults.get(i).getData().getItems());
                    tab.setItems(catchupResults.get(i).getData().getItems());
                }
            }

            mTabs.add(tab);
        }

        tabAll.setItems(mItemsAll);
        // Inserted at index 0 so every id, 0 for "All" and i + 1 for group i, matches the tab's
        // index.
        mTabs.add(0, tabAll);

        bindDataForSearch();
    }

    private void bindDataForSearch() {
        if (mTabs == null || mTabs.size() == 0) return;

        rgFilter.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,16,0);

        for (VideoTab tab : mTabs) {

            // Each chip's view id is its tab id, which the change listener uses as an index into
            // mTabs.
            RadioButton radioButtonChip = (RadioButton) inflater.inflate(R.layout.video_filter_radio_button, null);
            radioButtonChip.setId(tab.getId());
            radioButtonChip.setTag(tab.getName());
            radioButtonChip.setText(tab.getName());
            radioButtonChip.setLayoutParams(lp);


            rgFilter.addView(radioButtonChip);
        }

        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab ids equal their positions in mTabs
                mAdapter = new ChildVideosAdapter(mTabs.get(checkedId).getItems(), mTabs.get(checkedId).getName(), mTabs.get(checkedId).getName(), mContext);
                // Every selection change replaces the adapter with a new one.
                rvCatchUp.setAdapter(mAdapter);
            }
        });

        // Sets the layout manager from the full list before the first selection attaches an
        // adapter.
        bindData(mItemsAll);
        // Checking id 0 selects "All", and when nothing is checked yet this fires the listener and
        // shows every item.
        rgFilter.check(0);
    }

    private void bindData(List<Video> videos) {
        // Hidden first so a list that was empty before and now has items clears the message.
        Helper.makeMeGone(tvEmptyMessage);
        if (videos == null || videos.size() == 0) {
            Helper.makeMeVisible(tvEmptyMessage);
        } else {

            // Tablets use a grid whose column count and spacing come from resources, and phones
            // use a vertical list with 50 px between rows. Each call adds another decoration to
            // rvCatchUp.
            if (Helper.isTablet(mContext)) {

                numberOfColumns = getResources().getInteger(R.integer.numberOfColumns);

                mGridLayoutManager = new GridLayoutManager(getContext(), numberOfColumns);
                int spacing = getResources().getDimensionPixelOffset(R.dimen.grid_space_size);

                rvCatchUp.addItemDecoration(new GridSpacingItemDecoration(spacing));

                rvCatchUp.setLayoutManager(mGridLayoutManager);



            } else {

                linearLayoutManager = new LinearLayoutManager(mContext);

                rvCatchUp.setLayoutManager(linearLayoutManager);
                rvCatchUp.addItemDecoration(new VerticalSpaceItemDecoration(50));
            }
        }
    }
}
