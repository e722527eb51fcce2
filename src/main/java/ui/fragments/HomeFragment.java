/*
 * Shows the home screen as a vertical list built from the menu returned by a POST to
 * "layout/menu", and keeps a disaster banner in step with application state and disaster-mode
 * events. getMenu runs once when the view is created and again on pull-to-refresh. Its success
 * callback hands the Videos-type entries to the host activity and installs a new adapter, while
 * onCompleted stamps lastRefresh, which the refresh listener uses to skip reloads less than 15
 * seconds apart. The shared mShowcaseScrollHandler goes to each adapter and is cleared before a
 * replacement adapter is built and on detach. The fragment joins the default EventBus in onCreate
 * and leaves it in onDestroy.
 */
package ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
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

import data.MenuData;

import events.DisasterModeEvent;

import helper.Enums;
import helper.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.MenuItem;
import objects.VideoItem;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.Application;
import ui.HomeScreenActivity;
import ui.adapters.HomeScreenAdapter;

public class HomeFragment extends Fragment {

    /**
     * Epoch milliseconds at which the last menu request completed; it is zero until then, so the
     * first pull-to-refresh always passes the 15 second check.
     */
    private long lastRefresh;
    private View firstView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed to every HomeScreenAdapter; removeCallbacksAndMessages(null) runs before a
     * replacement adapter is created and in onDetach, so callbacks posted for an old list stop.
     */
    public Handler mShowcaseScrollHandler = new Handler();
    private HomeScreenAdapter homeScreenAdapter;
    /**
     * Rebuilt on each successful menu load; each entry carries only the id and name copied from a
     * menu item of type Videos.
     */
    public List<VideoItem> videoItems;

    @BindView(R.id.mainList)
    RecyclerView mainList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.tmpView)
    View tmpView;

    @BindView(R.id.txtDisaster)
    TextView txtDisaster;

    /**
     * Both parameters are ignored; the fragment always gets an empty arguments bundle.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Pairs with unregister in onDestroy; DisasterMode writes to txtDisaster, which is only
        // set once onCreateView has bound the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide first and show only when Application reports disaster mode, so the banner matches
        // the current state each time the fragment resumes.
        txtDisaster.setVisibility(View.GONE);
        if(Application.getInstance().isDisaster()) {
            txtDisaster.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any use of the bound fields below, since it is what fills mainList,
        // toolbar, swipeRefresh and the others.
        ButterKnife.bind(this, view);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(false);

        linearLayoutManager =new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mainList.setLayoutManager(linearLayoutManager);
        // Keeps up to 20 off-screen item views ready instead of rebinding them on scroll back.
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
                // Once position 0 is scrolled out and recycled this returns null, so the toolbar
                // keeps the last colour set.
                if (linearLayoutManager.findViewByPosition(0) != null) {
                    firstView = linearLayoutManager.findViewByPosition(0);

                    // Darken the toolbar as the first item scrolls away
                    Float alpha = Math.abs(firstView.getY() / firstView.getMeasuredHeight());
                    // Worked example: an item 400 px tall scrolled so its top is at -100 gives
                    // alpha 0.25, and 0.25 * 255 = 63.75 truncates to 63, a quarter-dark black.
                    int colorAlpha = (int) (alpha * 255);
                    toolbar.setBackgroundColor(Color.argb(colorAlpha, 0, 0, 0));
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Milliseconds since the last completed menu request.
                Long interval = Calendar.getInstance().getTimeInMillis() - lastRefresh;
                // Only a gap above 15 s clears the list and reloads; for example 10 s after the
                // last load the interval is 10000, so the else branch just shows tmpView and stops
                // the spinner after one second without a request.
                if (interval > 15000) {
                    if (homeScreenAdapter != null) {
                        homeScreenAdapter.clearAll();
                        homeScreenAdapter.notifyDataSetChanged();
                    }
                    getMenu();
                } else {
                    tmpView.setVisibility(View.VISIBLE);
                    // Created inside the listener on the main thread, so the runnable runs on the
                    // main looper and may touch the views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tmpView.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                        }
                    }, 1000);
                }
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPurple, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, R.color.colorBlack);
        // The banner string resource holds HTML, rendered to styled text here.
        txtDisaster.setText(Html.fromHtml(getString(R.string.disaster_txt)));
        // Initial load; the progress bar is hidden by whichever callback finishes the request.
        getMenu();
        return view;
    }

    private void getMenu(){
        // Empty body POST; the response data is parsed as MenuData and cast back in onSuccess.
        ApiCall.createApiCall(getContext()).doPostRequest("layout/menu", "", new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData response, String message) {
                MenuData data = (MenuData)response.getData();
                List<MenuItem> menuItems = data.getItems();
                videoItems = new ArrayList<>();
                // Keeps only Videos-type entries, in menu order.
                for (int i = 0; i < menuItems.size(); i++){
                    if (menuItems.get(i).getType() == Enums.MenuItemTypeEnum.Videos) {
                        VideoItem v = new VideoItem();
                        v.setId(menuItems.get(i).getId());
                        v.setName(menuItems.get(i).getName());
                        videoItems.add(v);
                    }
                }
                // The response can arrive after the fragment is detached; then videoItems is
                // updated but the activity and list are left alone.
                if (getActivity() == null) return;
                ((HomeScreenActivity)getActivity()).setVideoItems(videoItems);
                mShowcaseScrollHandler.removeCallbacksAndMessages(null);
                // The adapter receives the full menu list, Videos entries included, not only
                // videoItems.
                homeScreenAdapter = new HomeScreenAdapter(data.getItems(), getFragmentManager(), getActivity(), mShowcaseScrollHandler);
                mainList.setAdapter(homeScreenAdapter);
            }

            @Override
            public void onCompleted(String message) {
                // Only completion stamps lastRefresh, and only here is the swipe spinner stopped.
                lastRefresh = Calendar.getInstance().getTimeInMillis();
                Helper.makeMeGone(progressBar);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void serverError(Response response, String t, int code) {
                Helper.makeMeGone(progressBar);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getString(R.string.str_general_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Throwable t, String message) {
                // Same handling as serverError for a request that failed without a server
                // response.
                Helper.makeMeGone(progressBar);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getString(R.string.str_general_error), Toast.LENGTH_LONG).show();
            }
        }, MenuData.class, "");
    }

    @Subscribe
    public void DisasterMode(DisasterModeEvent event) {
        Log.d("DisasterTest", String.valueOf(event.isDisaster));
        if(event.isDisaster) {
            txtDisaster.setVisibility(View.VISIBLE);
        }
        else {
            txtDisaster.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("SHOWCASESCROLL", "onDetach");
        mShowcaseScrollHandler.removeCallbacksAndMessages(null);//stop showcase scrolling callbacks
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the views of a
        // fragment that is going away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
