/*
 * Shows three statistics lists for one Match: an overview, up to five past head-to-head fixtures,
 * and season stats. Each list is filled by a StatsHelper request whose callback binds the result.
 * The requests form a chain: overview leads to head-to-head, which leads to season. The overview
 * request repeats every 30 s through mHandlerRefresh until a finished MatchFullTimeEvent arrives
 * or onDestroy runs. Head-to-head and season are fetched again only while no head-to-head adapter
 * exists. EventBus delivery is active only between onResume and onPause. While active, a
 * HideShowStatisticsEvent toggles score display in the head-to-head list.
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
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.helper.StatsHelper;
import com.zalvara.sportbilly.listener.SportBillyResponseListener;
import com.zalvara.sportbilly.model.Fixture;
import com.zalvara.sportbilly.model.Match;
import com.zalvara.sportbilly.model.StandingsHead2Head;
import com.zalvara.sportbilly.model.StatHead2Head;

import events.HideShowStatisticsEvent;
import events.MatchFullTimeEvent;

import java.util.List;

import listener.AdapterClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.adapters.FixtureHead2HeadAdapter;
import ui.adapters.SeasonStatsAdapter;
import ui.adapters.StatsHead2HeadAdapter;

public class StatsFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the Serializable Match.
     */
    private static final String ARG_MATCH = "match";
    private static final String TAG = "StatsFragment";

    @BindView(R.id.llCollector)
    LinearLayout llCollector;
    @BindView(R.id.rcOverview)
    RecyclerView rcOverview;
    @BindView(R.id.rcHeadToHead)
    RecyclerView rcHeadToHead;
    @BindView(R.id.rcSeason)
    RecyclerView rcSeason;

    StatsHead2HeadAdapter mStatsOverview;
    FixtureHead2HeadAdapter mStatsHeadToHead;
    SeasonStatsAdapter mStatsSeason;
    private Match mMatch;
    private OnFragmentInteractionListener mListener;

    public StatsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment StatsFragment.
     */
    public static StatsFragment newInstance(Match match) {
        StatsFragment fragment = new StatsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH, match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Every request dereferences mMatch and its two teams, so the fragment must be created
            // through newInstance with a non-null match.
            mMatch = (Match) getArguments().getSerializable(ARG_MATCH);
        }
        // This starts the first overview fetch; later fetches come only from refreshStatsRunnable.
        getStatsOverview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so events posted while the
        // fragment is paused are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag first stops any callback that is still in flight from posting a new
        // refresh after destruction.
        mRefreshStopped = true;
        mHandlerRefresh.removeCallbacks(refreshStatsRunnable);  //  remove runnable
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stats, container, false);
        ButterKnife.bind(this, view);
        // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        rcOverview.setLayoutManager(mManager);
        LinearLayoutManager h2hManager = new LinearLayoutManager(getActivity());
        rcHeadToHead.setLayoutManager(h2hManager);
        LinearLayoutManager seasonManager = new LinearLayoutManager(getActivity());
        rcSeason.setLayoutManager(seasonManager);

        return view;
    }

    /**
     * Success and failure both schedule the next refresh in 30 s unless refreshing has stopped
     * (full time or destruction). On failure the chain moves
     * straight to head-to-head; on success bindStatsOverview decides.
     */
    private void getStatsOverview() {
        new StatsHelper(new SportBillyResponseListener() {
            @Override
            public void onError(String error) {
                Log.e(TAG, error);
                // On an error the overview is hidden and the chain still moves on to head-to-head,
                // so the other two lists can load.
                rcOverview.setVisibility(View.GONE);
                getHead2Head();
                // Both callbacks schedule the next overview fetch, so the 30 s cycle continues
                // after errors until refreshing is stopped.
                if (!mRefreshStopped) {
                    mHandlerRefresh.postDelayed(refreshStatsRunnable, mRefreshStatsDuration);
                }
            }

            @Override
            public void onSuccessMethod(Object jsonElementSt) {
                bindStatsOverview((List<StatHead2Head>) jsonElementSt);
                if (!mRefreshStopped) {
                    mHandlerRefresh.postDelayed(refreshStatsRunnable, mRefreshStatsDuration);
                }
            }
        }, getActivity()).getStatsHead2Head(mMatch.getId(), mMatch.getHomeTeam().getId(), mMatch.getAwayTeam().getId());
    }

    private void bindStatsOverview(List<StatHead2Head> data) {
        if (data != null && data.size() != 0) {
            // The adapter is built only on the first non-empty result, or when the existing one is
            // empty. For example, a first result of 6 rows creates the adapter, and the 6 rows
            // from the next 30 s refresh only go through setData.
            if (mStatsOverview == null || mStatsOverview.getItemCount() == 0) {

                mStatsOverview = new StatsHead2HeadAdapter(new AdapterClickListener() {

                    @Override
                    public void onItemClick() {

                    }
                }, getActivity(), mMatch.getHomeTeam(), mMatch.getAwayTeam());
                mStatsOverview.setData(data);
                if (rcOverview.getVisibility() != View.VISIBLE) {
                    rcOverview.setVisibility(View.VISIBLE);
                }
                rcOverview.setAdapter(mStatsOverview);
                rcOverview.invalidate();
            } else {
                mStatsOverview.setData(data);
            }
        } else {
            rcOverview.setVisibility(View.GONE);
        }

        // A successful non-empty head-to-head bind sets mStatsHeadToHead, and later refreshes stop
        // here. While it stays null, after an empty result or after onDetach, each refresh
        // re-fetches head-to-head and season.
        if (mStatsHeadToHead == null) {
            getHead2Head();
        }
    }

    private void getHead2Head() {
        new StatsHelper(new SportBillyResponseListener() {
            @Override
            public void onError(String error) {
                Log.e(TAG, error);
                // A head-to-head error hides that list and still loads season stats.
                rcHeadToHead.setVisibility(View.GONE);
                getStatsSeason();
            }

            @Override
            public void onSuccessMethod(Object jsonElementSt) {
                bindHeadToHead((List<Fixture>) jsonElementSt);
            }
        }, getActivity()).getFixtureHeadToHead(mMatch.getHomeTeam().getId(), mMatch.getAwayTeam().getId());
    }

    private void bindHeadToHead(List<Fixture> data) {
        if (data != null && data.size() != 0) {

            mStatsHeadToHead = new FixtureHead2HeadAdapter(new AdapterClickListener() {

                @Override
                public void onItemClick() {

                }
            }, getActivity(), mMatch.getHomeTeam(), mMatch.getAwayTeam());
            // Only the first five fixtures are kept. For example, 8 fixtures become indices 0 to
            // 4, through a subList view of the received list.
            if (data.size() > 5) {
                data = data.subList(0, 5);
            }
            mStatsHeadToHead.setData(data);
            rcHeadToHead.setVisibility(View.VISIBLE);
            rcHeadToHead.setAdapter(mStatsHeadToHead);
            rcHeadToHead.invalidate();
        } else {
            rcHeadToHead.setVisibility(View.GONE);
        }

        // Season stats follow head-to-head whether it had data or not.
        getStatsSeason();
    }

    private void getStatsSeason() {
        new StatsHelper(new SportBillyResponseListener() {
            @Override
            public void onError(String error) {
                // A season error only hides that list; the chain ends here either way.
                rcSeason.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessMethod(Object jsonElementSt) {
                bindSeasonStats((List<StandingsHead2Head>) jsonElementSt);
            }
        }, getActivity()).getSeasonStats(mMatch.getId());
    }

    private void bindSeasonStats(List<StandingsHead2Head> data) {
        if (data != null && data.size() != 0) {
            mStatsSeason = new SeasonStatsAdapter(new AdapterClickListener() {
                @Override
                public void onItemClick() {

                }
            }, getActivity(), mMatch.getHomeTeam(), mMatch.getAwayTeam());
            mStatsSeason.setData(data);
            rcSeason.setVisibility(View.VISIBLE);
            rcSeason.setAdapter(mStatsSeason);
            rcSeason.invalidate();
        } else {
            rcSeason.setVisibility(View.GONE);
        }

    }

    /**
     * This Handler carries the delayed overview refresh on the Looper of the thread that
     * constructs the fragment.
     */
    private final Handler mHandlerRefresh = new Handler();  //handler to update Stats Data
    private int mRefreshStatsDuration = 30000;  //  30 Seconds
    /**
     * The flag starts false and is never reset, so once a match ends or the fragment is destroyed
     * the refresh cycle does not restart.
     */
    private boolean mRefreshStopped;
    private Runnable refreshStatsRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("Refresher", "getMatchEventsRunnable");
            // The pending post is cleared before fetching, so the fetch callbacks can post the
            // next one without creating duplicates.
            mHandlerRefresh.removeCallbacks(refreshStatsRunnable);
            refreshStats();
        }
    };

    /**
     * refresh Match Stats data
     */
    private void refreshStats() {
        mHandlerRefresh.removeCallbacks(refreshStatsRunnable);
        getStatsOverview();
    }

    @Subscribe
    public void onEvent(HideShowStatisticsEvent event) {
        // The toggle applies only while the head-to-head list is visible and has rows. showScores
        // ends up equal to event.showEvents, and notifyDataSetChanged rebinds the rows with the
        // new setting.
        if (rcHeadToHead.getVisibility() == View.VISIBLE) {
            if (mStatsHeadToHead != null && mStatsHeadToHead.getItemCount() != 0) {
                if (event.showEvents) {
                    mStatsHeadToHead.showScores = true;
                } else {
                    mStatsHeadToHead.showScores = false;
                }
                mStatsHeadToHead.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onMatchFinished(MatchFullTimeEvent event) {
        // Only an event with isFinished true stops refreshing; any other MatchFullTimeEvent is
        // ignored.
        if (event.isFinished) {
            mRefreshStopped = true;
            mHandlerRefresh.removeCallbacks(refreshStatsRunnable);
        }
    }

    public void onButtonPressed(Uri uri) {
        // The uri is forwarded only when a listener is present; otherwise the call does nothing.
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
        // Clearing the adapter makes the next overview bind re-run the head-to-head and season
        // requests.
        mStatsHeadToHead = null;
    }

    /**
     * Callback for passing interactions in this fragment on to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
