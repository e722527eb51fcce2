/*
 * Shows a list of events, taken either from a search result passed in the arguments or from a
 * server request cached in a LiveAndUpcomingViewModel. onCreateView reads the arguments and
 * decides whether the All/Live filter is shown. It then either binds the search tab's live results
 * directly, or observes the view model and fetches only when the model holds no groups. A
 * successful fetch pushes the groups into the view model, and its observer binds the first group's
 * events. bindDataToLayout picks LiveAndUpcomingAdapter or CompetitionEventsAdapter from the
 * isLiveAndUpcoming flag.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.JsonObject;

import helper.Helper;

import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.EventGroup;
import objects.SearchTab;
import objects.TvGuide;
import objects.UpcomingEvents;

import okhttp3.Response;

import ui.adapters.CompetitionEventsAdapter;
import ui.adapters.LiveAndUpcomingAdapter;

import viewmodel.LiveAndUpcomingViewModel;

public class EventsFragment extends FragmentBase {
    LinearLayoutManager layoutManager;
    /**
     * Set only when bindDataToLayout uses CompetitionEventsAdapter; the filter listener relies on
     * it and does nothing while it is null.
     */
    CompetitionEventsAdapter mAdapter;
    @BindView(R.id.rvLiveDetail)
    RecyclerView rvEvents;
    @BindView(R.id.pb)
    View progressBar;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    Context mContext;
    @BindView(R.id.rgFilter)
    RadioGroup rgFilter;

    String mCategoryId;
    String mCategoryType;
    LiveAndUpcomingAdapter mAdapterLU;
    SearchTab mSearchTab;
    boolean isLiveandUpcoming = false;
    private LiveAndUpcomingViewModel liveAndUpcomingViewModel;
    boolean isTVGuide = false;
    /**
     * Last groups received from the server; the list actually displayed arrives through the view
     * model observer.
     */
    List<EventGroup> mEventGroups;

    public static EventsFragment newInstance(Bundle bundle) {
        EventsFragment fragment = new EventsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();

        // getArguments() is read without a null check, so the fragment must be created with a
        // non-null arguments bundle, as newInstance does.
        mCategoryId = getArguments().getString("CategoryId");
        mCategoryType = getArguments().getString("CategoryType");
        mSearchTab = (SearchTab) getArguments().getSerializable("SearchTab");
        isLiveandUpcoming = getArguments().getBoolean("isLiveAndUpcoming", false);
        isTVGuide = getArguments().getBoolean("isTVGuide", false);

        DividerItemDecoration itemDecor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getContext().getResources().getDrawable(R.drawable.recyclerview_divider_shape));
        rvEvents.addItemDecoration(itemDecor);

        // The filter is offered only when neither flag is set. That is also the only mode in which
        // bindDataToLayout creates CompetitionEventsAdapter, so mAdapter's filter is the one
        // switched here.
        if (isLiveandUpcoming || isTVGuide) {
            rgFilter.setVisibility(View.GONE);
        } else {
            rgFilter.setVisibility(View.VISIBLE);
            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (mAdapter == null) {
                        return;
                    }
                    // Any button other than rbAll is treated as Live; the chosen string is handed
                    // to the adapter's filter.
                    if (checkedId == R.id.rbAll) {
                        mAdapter.getFilter().filter("All");
                    } else {
                        mAdapter.getFilter().filter("Live");
                    }
                }
            });
        }

        // With a search tab the view model is never created, so liveAndUpcomingViewModel stays
        // null. getLiveData, which writes to it, is only reached from the other branch.
        if (mSearchTab == null) {
            initializeViewModel();
            // Skips the request when the view model already holds groups; the observer then binds
            // them without new network traffic.
            if (liveAndUpcomingViewModel.getEventGroups().getValue() == null || liveAndUpcomingViewModel.getEventGroups().getValue().isEmpty()) {
                getLiveData();
            }
        } else {
            bindDataToLayout(mSearchTab.getLiveResults());
        }

        return view;
    }

    private void getLiveData() {
        Helper.makeMeVisible(progressBar);
        JsonObject jsonObject = new JsonObject();
        // Page and PageSize are sent as the string "0". CatalogId and Type are added only when
        // both are non-blank, so one missing value drops both.
        jsonObject.addProperty("Page", "0");
        jsonObject.addProperty("PageSize", "0");

        if (!Helper.IsNullOrWhiteSpace(mCategoryId) && !Helper.IsNullOrWhiteSpace(mCategoryType)) {
            jsonObject.addProperty("CatalogId", mCategoryId);
            jsonObject.addProperty("Type", mCategoryType);
        }

        // isLiveAndUpcoming selects the upcoming-events endpoint. Otherwise, including TV guide
        // mode, the competitions TV guide endpoint is used.
        String apiName = isLiveandUpcoming ? "broadcast/upcomingevents" : "broadcast/competitionstvguide";

        ApiCall.createApiCall(mContext).doPostRequest(apiName, jsonObject, UpcomingEvents.class, "upcomings", new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData response, String code) {
                Helper.makeMeGone(tvEmptyMessage);
                UpcomingEvents objEvents = ((UpcomingEvents) response.getData());
                mEventGroups = objEvents.getItems();
                // A non-empty list goes to the view model and triggers the observer. An empty list
                // leaves the model untouched, so nothing is rebound and only the empty message
                // shows.
                if (mEventGroups.size() > 0) {
                    liveAndUpcomingViewModel.setEventGroups(mEventGroups);
                } else {
                    Helper.makeMeVisible(tvEmptyMessage);
                }
            }

            @Override
            public void onCompleted(String code) {
                // Only the completion callback hides the progress bar; the two error callbacks
                // leave the views as they are.
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void serverError(Response response, String code, int responseCode) {

            }

            @Override
            public void onFailure(Throwable throwable, String code) {

            }
        });
    }

    private void initializeViewModel() {
        // ViewModelProviders.of(this) scopes the model to the fragment, so the same instance and
        // its cached groups are returned after the view is recreated.
        liveAndUpcomingViewModel = ViewModelProviders.of(this).get(LiveAndUpcomingViewModel.class);
        // The observer follows the fragment's view lifecycle and shows only the first group's events.
        liveAndUpcomingViewModel.getEventGroups().observe(getViewLifecycleOwner(), eventGroups -> {
            if (eventGroups != null && !eventGroups.isEmpty())
                bindDataToLayout(eventGroups.get(0).getEvents());
        });
    }

    /**
     * Builds a fresh layout manager and adapter on every call, replacing whatever the list showed.
     * A later filter selection applies to the new adapter.
     */
    private void bindDataToLayout(List<TvGuide> list) {
        layoutManager = new LinearLayoutManager(mContext);
        rvEvents.setLayoutManager(layoutManager);

        if (isLiveandUpcoming) {
            mAdapterLU = new LiveAndUpcomingAdapter(list, mContext);
            rvEvents.setAdapter(mAdapterLU);
        } else {
            mAdapter = new CompetitionEventsAdapter(mContext, list);
            rvEvents.setAdapter(mAdapter);
        }
    }
}
