/*
 * Shows a paged list of videos for one catalog id, as a grid on tablets and as a vertical list
 * otherwise. Each page's results are appended to mVideoList and pushed into a VideosViewModel. Its
 * observer binds the list, creating an adapter for page 0 and refreshing it for later pages. A
 * scroll listener asks for the next page when the end of a full page is visible, and isLoading
 * stops requests from overlapping. If the view model already holds videos, no request is made when
 * the view is created.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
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
import objects.Video;
import objects.Videos;

import okhttp3.Response;

import ui.adapters.ChildVideosAdapter;

import viewmodel.VideosViewModel;

public class VideoChildFragment extends Fragment {

    private static final String PARAMS_ID = "catId";
    private static final String PARAMS_NAME = "catName";
    private String catId;
    private String catName;
    private List<Video> mVideoList = new ArrayList<>();
    private VideosViewModel videosViewModel;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private int numberOfColumns;

    @BindView(R.id.rclChannels)
    RecyclerView recyclerView;

    @BindView(R.id.pb)
    View progressBar;

    private boolean isLoading = false;
    /**
     * Items per page; also used to detect a full page in the scroll check.
     */
    private int PAGE_SIZE = 20;
    /**
     * Zero-based page to request next; 0 also means a new adapter is needed on the next bind.
     */
    private int mPageNumber = 0;


    public static VideoChildFragment newInstance(String id, String name) {
        VideoChildFragment fragment = new VideoChildFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_ID, id);
        args.putString(PARAMS_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_child, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // Only one of the two layout managers is created, and it is attached later, in
        // bindDataToLayout.
        if (Helper.isTablet(mContext)) {
            numberOfColumns = getResources().getInteger(R.integer.numberOfColumns);
            mGridLayoutManager = new GridLayoutManager(getContext(), numberOfColumns);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.grid_space_size)));
        } else {
            linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(50));
        }

        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        if (getArguments() != null) {
            catId = getArguments().getString(PARAMS_ID);
            catName = getArguments().getString(PARAMS_NAME);
            recyclerView.setContentDescription(catId);
            initializeViewModel();
            // A view model that already has videos is reused, so a recreated view does not fetch
            // page 0 again.
            if (videosViewModel.getVideos().getValue() == null
                    || videosViewModel.getVideos().getValue().isEmpty()) {
                getVideos();
            } else {
                mVideoList = videosViewModel.getVideos().getValue();
            }
        }

        return view;
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, 0, dy);

            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;
            if (Helper.isTablet(mContext)) {
                visibleItemCount = mGridLayoutManager.getChildCount();
                totalItemCount = mGridLayoutManager.getItemCount();
                firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();
            } else {
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }

            // Load the next page once the end of a full page has been reached
            if (!isLoading) {
                // Example: 40 items with 5 visible from position 35 gives 40 % 20 == 0 and 35 + 5
                // ≥ 40, so page 2 is requested. With 53 items the remainder is non-zero and paging
                // stops. If a page ends exactly on a multiple of 20, one more request is made, and
                // an empty reply adds nothing.
                if ((totalItemCount % PAGE_SIZE) == 0
                        && (visibleItemCount + firstVisibleItem) >= totalItemCount
                        && firstVisibleItem >= 0
                        && totalItemCount >= PAGE_SIZE) {
                    // 40 items means pages 0 and 1 are loaded, so the next page is 2.
                    mPageNumber = totalItemCount / PAGE_SIZE;
                    getVideos();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    private void getVideos() {
        // Blocks a second request while one is in flight.
        if (!isLoading) {
            isLoading = true;
            Helper.makeMeVisible(progressBar);
            JsonObject mainObject = new JsonObject();
            // Page numbers and sizes are sent as strings.
            mainObject.addProperty("Page", String.valueOf(mPageNumber));
            mainObject.addProperty("PageSize", String.valueOf(PAGE_SIZE));
            mainObject.addProperty("CatalogId", catId);
            mainObject.addProperty("Type", "0");

            ApiCall.createApiCall(mContext).doPostRequest("content/catchups", mainObject, Videos.class, "videos", new IResponseListener() {

                @Override
                public void serverError(Response response, String errorMessage, int statusCode) {
                    Helper.makeMeGone(progressBar);
                    isLoading = false;
                }

                @Override
                public void onFailure(Throwable t, String errorMessage) {
                    Helper.makeMeGone(progressBar);
                    isLoading = false;
                }

                // The loading flag is also cleared here, so a reply with no items still allows
                // later requests.
                @Override
                public void onCompleted(String requestLabel) {
                    Helper.makeMeGone(progressBar);
                    isLoading = false;
                }

                @Override
                public void onSuccess(BaseResponseData responseData, String requestLabel) {
                    Videos videos = (Videos) responseData.getData();
                    // An empty page leaves the list and the view model unchanged, so the observer
                    // does not run.
                    if (videos.getItems().size() > 0) {
                        mVideoList.addAll(videos.getItems());
                        videosViewModel.setVideos(mVideoList);
                    }
                }
            });
        }
    }

    private void initializeViewModel() {
        // The view model is scoped to this fragment, and the observer is tied to the view's
        // lifecycle, so it is removed when the view is destroyed.
        videosViewModel = ViewModelProviders.of(this).get(VideosViewModel.class);
        videosViewModel.getVideos().observe(getViewLifecycleOwner(), (videos) -> {
            if (videos != null && !videos.isEmpty()) {
                bindDataToLayout(videos);
            }
        });
    }

    private void bindDataToLayout(List<Video> list) {
        if (Helper.isTablet(mContext)) {
            recyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // Later pages assume the adapter from page 0 is already set and only refresh it.
        if (mPageNumber == 0) {
            recyclerView.setAdapter(new ChildVideosAdapter(list, catName, catId, mContext));
        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Loading is also cleared here, once the data is on screen.
        isLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // mVideoList is kept, and an update observed before the next page is requested creates a
        // new adapter instead of refreshing the old one.
        mPageNumber = 0;
    }
}
