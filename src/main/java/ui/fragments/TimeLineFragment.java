/*
 * Shows the event timeline for one match and keeps polling for new events until the match is over.
 * onCreateView binds the views, restores the show/hide choice from "prefShowEvents", loads both
 * team logos and starts the first fetch through StatsHelper. StatsHelper answers through
 * onSuccessMethod or onError. Each answer updates the views through setViews and, unless
 * EventHelper reports the match finished, queues getMatchEventsRunnable on mHandlerRefresh ten
 * seconds later. This makes a fetch, answer, wait loop. The radio buttons switch the list on or
 * off and broadcast HideShowStatisticsEvent, and onDestroy ends the loop.
 */
package ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.helper.StatsHelper;
import com.zalvara.sportbilly.listener.SportBillyResponseListener;
import com.zalvara.sportbilly.model.Event;
import com.zalvara.sportbilly.model.Match;
import com.bumptech.glide.Glide;

import events.HideShowStatisticsEvent;
import events.MatchFullTimeEvent;

import helper.EventHelper;
import helper.SPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import listener.AdapterClickListener;

import org.greenrobot.eventbus.EventBus;

import ui.adapters.EventsAdapter;

public class TimeLineFragment extends Fragment implements AdapterClickListener, SportBillyResponseListener {
    static final String TAG = "TimeLine";
    private static final String ARG_MATCH = "match";

    @BindView(R.id.rcEvents)
    RecyclerView rcEvents;
    @BindView(R.id.radioHome)
    RadioButton rbShow;
    @BindView(R.id.radioVisitor)
    RadioButton rbHide;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.vMask)
    View vMask;
    @BindView(R.id.imHomeLogo)
    ImageView imHomeLogo;
    @BindView(R.id.imVisitorLogo)
    ImageView imVisitorLogo;

    EventsAdapter mAdapter;
    /**
     * Read by setViews' callers and by setInfoText, and written only by the preference load and
     * the two radio listeners.
     */
    boolean showEvents = true;

    /**
     * Null until the first successful fetch, then replaced by each new response.
     */
    List<Event> mEventList;
    private Match mMatch;

    private OnFragmentInteractionListener mListener;
    private final Handler mHandlerRefresh = new Handler();
    /**
     * The polling delay is 10 * 1000 = 10000 ms, used for every retry and refresh.
     */
    private int mRefreshEventsDuration = 10 * 1000;
    /**
     * Set only in onDestroy; the runnable checks it, so a refresh queued by a late answer does
     * nothing.
     */
    private boolean mRefreshStopped;
    private Runnable getMatchEventsRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("Refresher", "getMatchEventsRunnable");
            // Clears any other queued copy before fetching, so at most one refresh is pending at a
            // time.
            mHandlerRefresh.removeCallbacks(getMatchEventsRunnable);
            if (mRefreshStopped)
                return;
            getMatchEvents();
        }
    };
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TimeLineFragment.
     */
    public static TimeLineFragment newInstance(Match match) {
        TimeLineFragment fragment = new TimeLineFragment();
        Bundle args = new Bundle();
        // The Match is stored with putSerializable under ARG_MATCH and read back the same way in
        // onCreate.
        args.putSerializable(ARG_MATCH,match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mMatch stays null when no arguments were set, yet onCreateView and getMatchEvents
            // dereference it.
            mMatch = (Match)getArguments().getSerializable(ARG_MATCH);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        ButterKnife.bind(this, view);
        showEvents = SPreferencesHelper.getBoolean(getActivity(), "prefShowEvents");
        rbShow.setText(getResources().getString(R.string.show_events));
        // Each listener acts only when its button becomes checked. The other button's unchecked
        // callback is ignored, so one switch runs the update once.
        rbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                //for clicking on rbs
                if (selected) {
                    showEvents = true;
                    setViews(true);
                    EventBus.getDefault().post(new HideShowStatisticsEvent(true));
                }
            }
        });
        rbHide.setText(getResources().getString(R.string.hide_events));
        rbHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                //for clicking on rbs
                if (selected) {
                    showEvents = false;
                    setViews(false);
                    EventBus.getDefault().post(new HideShowStatisticsEvent(false));
                }
            }
        });
        Glide.with(imHomeLogo.getContext())
                .load(mMatch.getHomeTeam().getLogo())
                .into(imHomeLogo);

        Glide.with(imVisitorLogo.getContext())
                .load(mMatch.getAwayTeam().getLogo())
                .into(imVisitorLogo);
        // Checking rbHide fires its listener, which hides the list and posts
        // HideShowStatisticsEvent(false) before any events load. When showEvents is true, the
        // radio state is left as the layout defines it.
        if(!showEvents)
            rbHide.setChecked(true);
        getMatchEvents();

        return view;
    }

    /**
     * The list is shown only when events are wanted and at least one exists; in every other case
     * tvInfo explains why, and vMask is hidden either way.
     */
    private void setViews(boolean showEvents) {
        if(showEvents && mEventList != null && mEventList.size() > 0) {
            rcEvents.setVisibility(View.VISIBLE);
            vMask.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        }
        else{
            rcEvents.setVisibility(View.GONE);
            vMask.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            setInfoText();
        }
    }

    private void setInfoText() {
        // The match date is parsed as UTC in the pattern "yyyy-MM-dd'T'HH:mm:ss". A parse failure
        // or a null date is caught, leaving tvInfo's text unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date now = Calendar.getInstance().getTime();

        try {
            Date date = formatter.parse(mMatch.getMatchDate());
            // The checks run in order: the hide choice first, then a start time still in the
            // future (compareTo > 0 means not started), then whether any events exist.
            if(!showEvents){
                tvInfo.setText(getResources().getString(R.string.turn_on_events_msg));
            }
            else if (date.compareTo(now) > 0){
                tvInfo.setText(getResources().getString(R.string.program_not_started));
            }
            else {
                if (mEventList == null || mEventList.isEmpty())
                    tvInfo.setText(getResources().getString(R.string.no_extra_info));
                else
                    tvInfo.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMatchEvents() {
        // Cancels the queued refresh so a direct call cannot leave a second fetch pending.
        mHandlerRefresh.removeCallbacks(getMatchEventsRunnable);
        // A new StatsHelper is made per fetch, with this fragment as its listener for
        // onSuccessMethod and onError.
        new StatsHelper(this, getActivity()).getMatchEvents(mMatch.getId());
    }

    @Override
    public void onItemClick() {

    }

    @Override
    public void onError(String message) {
        // On error, any events from an earlier fetch stay visible, and a retry is queued after the
        // same 10-second delay.
        setViews(mEventList != null && mEventList.size() > 0);
        Log.e(TAG, "onError: " + message );
        mHandlerRefresh.postDelayed(getMatchEventsRunnable, mRefreshEventsDuration);
    }

    @Override
    public void onSuccessMethod(Object events) {
        // The answer is cast to List<Event> without a check; setMatchEvents handles null and empty
        // lists.
        mEventList = (List<Event>) events;
        setMatchEvents();

    }

    private void setMatchEvents() {
        // With no events yet, the list is hidden and polling continues, so a match that has not
        // started keeps being checked.
        if (mEventList == null || mEventList.size() == 0) {
            setViews(false);
            mHandlerRefresh.postDelayed(getMatchEventsRunnable, mRefreshEventsDuration);
            return;
        }
        setViews(showEvents);
        // keep refreshing until the match is done
        if (!EventHelper.isMatchFinished(mEventList))
            mHandlerRefresh.postDelayed(getMatchEventsRunnable, mRefreshEventsDuration);
        else{
            if(rcEvents.getVisibility() == View.VISIBLE){
                vMask.setVisibility(View.GONE);
                EventBus.getDefault().post(new MatchFullTimeEvent(true));
            }
            else {
                EventBus.getDefault().post(new MatchFullTimeEvent(true));
            }
        }

        // The adapter and its LinearLayoutManager are created on the first non-empty answer only;
        // later answers just pass the new list to setData.
        if (mAdapter == null) {
            mAdapter = new EventsAdapter(this, getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rcEvents.setLayoutManager(linearLayoutManager);
            mAdapter.setData(mEventList);
            rcEvents.setAdapter(mAdapter);
            rcEvents.invalidate();
        } else {
            mAdapter.setData(mEventList);
        }


    }

    @Override
    public void onDestroy() {
        // Removes the pending refresh so the handler cannot run getMatchEvents after the fragment
        // is destroyed, and stops a refresh queued later by a request still in flight.
        mRefreshStopped = true;
        mHandlerRefresh.removeCallbacks(getMatchEventsRunnable);

        super.onDestroy();
    }

    /**
     * Forwards the Uri only while mListener is non-null; onDetach sets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
