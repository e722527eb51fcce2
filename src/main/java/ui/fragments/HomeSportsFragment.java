/*
 * Shows a vertically scrolling home screen for one genre, built from a menu fetched from the
 * server. newInstance stores the genre in the arguments, onCreate reads it into mGenre, and
 * onCreateView binds the views, installs the toolbar, sets up the list and starts the first
 * request. getMenu posts the genre to the layout/menu endpoint. On success it hands the
 * Videos-type menu entries to the hosting HomeScreenSportsActivity and fills the list with a new
 * HomeScreenAdapter over all menu items. Pull-to-refresh clears the current adapter and runs the
 * same request again.
 */
package ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.JsonObject;

import data.MenuData;

import helper.Enums;
import helper.Helper;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.MenuItem;
import objects.VideoItem;

import okhttp3.Response;

import ui.HomeScreenSportsActivity;
import ui.adapters.HomeScreenAdapter;

public class HomeSportsFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "GENRE";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainList)
    RecyclerView mainList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Genre sent with each menu request; it stays null when the fragment was created without
     * arguments.
     */
    public String mGenre;
    private LinearLayoutManager linearLayoutManager;
    private HomeScreenAdapter homeScreenAdapter;
    private View firstView;
    /**
     * Rebuilt on every successful menu response from the Videos-type entries only, then passed to
     * the activity; it is null until the first success.
     */
    public List<VideoItem> videoItems;
    public HomeSportsFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the genre under ARG_PARAM1 in the fragment's arguments, so it survives recreation of
     * the fragment and is read back in onCreate.
     */
    public static HomeSportsFragment newInstance(String param1) {
        HomeSportsFragment fragment = new HomeSportsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGenre = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before the toolbar and list setup below, since those fields are only
        // filled by this call.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        // onScrolled reads this manager, so it is kept in a field rather than a local.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mainList.setLayoutManager(linearLayoutManager);
        // Keeps up to 20 off-screen item views so they are not rebound when they scroll back.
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
                // findViewByPosition returns null once the first item is no longer laid out, so
                // the toolbar colour only changes while that item is present.
                if (linearLayoutManager.findViewByPosition(0) != null) {
                    firstView = linearLayoutManager.findViewByPosition(0);
                    // The share of the first item scrolled above the top sets the toolbar alpha:
                    // an item 300 pixels tall at y = -150 gives 0.5 and so alpha 127, and at y = 0
                    // the toolbar is fully transparent.
                    Float cur = Math.abs(firstView.getY() / firstView.getMeasuredHeight());
                    toolbar.setBackgroundColor(Color.argb((int) (cur * 255), 0, 0, 0));  // 255 = 100%, 127 = 50%, 0 = 0%
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is null before the first successful response, so a refresh at that
                // point only repeats the request.
                if (homeScreenAdapter != null) {
                    homeScreenAdapter.clearAll();
                    homeScreenAdapter.notifyDataSetChanged();
                }
                getMenu();
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPurple, android.R.color.holo_blue_bright, android.R.color.holo_green_light, R.color.colorBlack);
        // Runs the first request; each creation of the view starts a new one.
        getMenu();
        return view;

    }

    private void getMenu() {


        JsonObject requestJson = new JsonObject();
        // The request body is a JSON object with a single genre property.
        requestJson.addProperty("genre", mGenre);

        // The callbacks use views and getActivity(), so they return early if the fragment is no
        // longer attached when the response arrives.
        ApiCall.createApiCall(getContext()).doPostRequest("layout/menu", requestJson, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData result, String contentNavigationKey) {
                if (getActivity() == null) {
                    return;
                }
                // The data is cast to MenuData, matching the MenuData.class passed to this call.
                MenuData menuData = ((MenuData) result.getData());
                List<MenuItem> menuItemList = menuData.getItems();
                videoItems = new ArrayList<>();
                for (int i = 0; i < menuItemList.size(); i++) {
                    // Only Videos entries become VideoItems, keeping just their id and name;
                    // entries of other types are skipped here but still reach the adapter below.
                    if (menuItemList.get(i).getType() == Enums.MenuItemTypeEnum.Videos) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.setId(menuItemList.get(i).getId());
                        videoItem.setName(menuItemList.get(i).getName());
                        videoItems.add(videoItem);
                    }
                }
                ((HomeScreenSportsActivity) getActivity()).setVideoItems(videoItems);
                // The adapter gets the full item list, not just the Videos subset, and replaces
                // any previous adapter on the list.
                homeScreenAdapter = new HomeScreenAdapter(menuData.getItems(), getFragmentManager(), getActivity(), true);
                mainList.setAdapter(homeScreenAdapter);
            }

            @Override
            public void onCompleted(String contentNavigationKey) {
                // Hides the progress bar and also ends the swipe-refresh animation that a pull
                // started.
                Helper.makeMeGone(progressBar);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void serverError(Response response, String contentNavigationKey, int code) {
                if (getActivity() == null) {
                    return;
                }
                Helper.makeMeGone(progressBar);
                // An error response shows a general error toast but leaves the list as it was,
                // which is empty if a refresh had just cleared it.
                Toast.makeText(getActivity(), getActivity().getString(R.string.str_general_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Throwable error, String contentNavigationKey) {
                if (getActivity() == null) {
                    return;
                }
                Helper.makeMeGone(progressBar);
                Toast.makeText(getActivity(), getActivity().getString(R.string.str_general_error), Toast.LENGTH_LONG).show();
            }

        }, MenuData.class, "");
    }
}
