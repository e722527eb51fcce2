/*
 * Shows one category's event videos as a vertical list. onCreateView reads catalog and category
 * fields from the arguments, sets up the list, and posts a request for up to 100 items to
 * "content/events". The response, parsed as MenuData, either fills a VideoTabAdapter or reveals
 * the empty message. Completion records the refresh time and hides the spinner, while server or
 * transport failures hide the spinner and show a general error toast if the fragment is still
 * attached.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.JsonObject;

import data.MenuData;

import helper.Helper;

import java.util.Calendar;
import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.VideoItem;

import okhttp3.Response;

import ui.adapters.VideoTabAdapter;

public class VideoTabFragment extends Fragment {

    @BindView(R.id.mainList)
    RecyclerView mainList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    private LinearLayoutManager linearLayoutManager;

    private long lastRefresh;
    private View firstView;
    public List<VideoItem> videoItems;
    private VideoTabAdapter videoTabAdapter;

    String mCatalogId;
    String mCategoryId;
    String mCatalogName;

    String mCategoryType;

    /**
     * Produces a fragment with an empty arguments bundle, so onCreateView reads null catalog
     * fields and an empty category id, and the request carries no catalog filter.
     */
    public static VideoTabFragment newInstance(String param1, String param2) {
        VideoTabFragment fragment = new VideoTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle becomes the arguments as is, and it must be non-null because onCreateView reads
     * from it without a check.
     */
    public static VideoTabFragment newInstance(Bundle extras) {
        VideoTabFragment fragment = new VideoTabFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_tab, container, false);
        ButterKnife.bind(this, view);

        // Only the category id has a default, so any missing key leaves the other fields null.
        mCatalogId = getArguments().getString("CatalogId");
        mCategoryId = getArguments().getString("ContentRelatedCategoryId", "");
        mCatalogName = getArguments().getString("CatalogName");
        mCategoryType = getArguments().getString("CategoryType");

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mainList.setLayoutManager(linearLayoutManager);

        // Keeps up to 20 scrolled-off rows cached so that scrolling back to them skips rebinding.
        mainList.setItemViewCacheSize(20);
        mainList.setDrawingCacheEnabled(true);
        mainList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Runs only while the first row is laid out, because once it leaves the layout
                // findViewByPosition returns null.
                if (linearLayoutManager.findViewByPosition(0) != null) {

                    firstView = linearLayoutManager.findViewByPosition(0);
                    float totalHeight = firstView.getMeasuredHeight();
                    float y = firstView.getY();

                    // Fraction of the first row scrolled above the list top: a 200 px row at y =
                    // -50 gives 0.25.
                    Float percentage = Math.abs(y / totalHeight);

                }
            }
        });

        getLeagueVideoMenu();
        return view;
    }

    private void getLeagueVideoMenu() {

        JsonObject uiModal = new JsonObject();
        uiModal.addProperty("Page", "0");
        uiModal.addProperty("PageSize", "100");

        // The catalog filter is sent only when both id and type are non-blank; if either is
        // missing, the request asks for the first 100 events with no filter.
        if (!Helper.IsNullOrWhiteSpace(mCatalogId) && !Helper.IsNullOrWhiteSpace(mCategoryType)) {
            uiModal.addProperty("CatalogId", mCatalogId);
            uiModal.addProperty("Type", mCategoryType);
        }

        String url = "content/events";

        ApiCall.createApiCall(getContext()).doPostRequest(url, uiModal, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData responseData, String elementId) {
                MenuData menuData = (MenuData) responseData.getData();
                // A null or empty item list shows the empty message and leaves the list without an
                // adapter.
                if (menuData.getItems() == null || menuData.getItems().size() == 0) {
                    Helper.makeMeVisible(tvEmptyMessage);
                } else {
                    videoTabAdapter = new VideoTabAdapter(menuData.getItems(), getActivity());
                    mainList.setAdapter(videoTabAdapter);
                }
            }

            @Override
            public void onCompleted(String elementId) {
                lastRefresh = Calendar.getInstance().getTimeInMillis();
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void serverError(Response response, String message, int statusCode) {
                Helper.makeMeGone(progressBar);
                // The callback can arrive after the fragment detaches, and then there is no
                // activity to give the toast a context, so it returns once the spinner is hidden.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getString(R.string.str_general_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Throwable error, String message) {
                Helper.makeMeGone(progressBar);
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getString(R.string.str_general_error), Toast.LENGTH_LONG).show();
            }
        }, MenuData.class, "");
    }
}
