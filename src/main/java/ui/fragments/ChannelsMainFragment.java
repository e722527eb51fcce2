/*
 * Shows either a pull-to-refresh pager of channels loaded from broadcast/channels or, when built
 * with a Match, a match-centre pager built from that match. newInstance stores the choice in the
 * arguments, onCreate reads it back, and onCreateView takes one of the two paths. On the channel
 * path the first load can pick a channel, by the id in mParam2 or else the first, and report it to
 * the listener set through setProgramAdapterClickListener. Later loads come from pull-to-refresh
 * and from a Handler that reloads one minute after the view is made and then every five minutes
 * until onPause clears it. Taps inside the pages are passed on to the same listener.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.Match;
import com.google.android.material.tabs.TabLayout;

import data.LiveEventsData;

import helper.Helper;

import interfaces.ProgramAdapterClickListener;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.ChannelInfo;
import objects.LiveEvent;
import objects.Program;

import okhttp3.Response;

import ui.adapters.ChannelsPagerAdapter;
import ui.adapters.MatchCenterPagerAdapter;

public class ChannelsMainFragment extends Fragment {

    /**
     * Argument keys: each newInstance sets a different subset, and ARG_IS_MATCH marks the Match
     * variant.
     */
    private static final String ARG_GET_FIRST_CHANNEL = "arg_get_first_channel";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_MATCH = "match";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * When true, the first non-refresh load reports the chosen channel to the listener.
     */
    private boolean mGetFirstChannel;
    boolean isMatchCenter = false;
    /**
     * Channel id searched for in the first load; null or blank means the first channel is used.
     */
    private String mParam2;
    /**
     * Outside listener that receives the start-up channel and forwarded taps; it may be null, and
     * every use checks for that.
     */
    ProgramAdapterClickListener mProgramAdapterClickListener;

    /**
     * Bound to the looper of the thread that creates the fragment; it carries the periodic reload
     * started in onCreateView.
     */
    final Handler handler = new Handler();
    private static final String ARG_IS_MATCH = "show_match_center";
    MatchCenterPagerAdapter mAdapter;
    Match mMatch;

    public ChannelsMainFragment() {
        // Required empty public constructor
    }

    public static ChannelsMainFragment newInstance(boolean param1, String param2) {
        ChannelsMainFragment fragment = new ChannelsMainFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_GET_FIRST_CHANNEL, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the Match in the Bundle with putSerializable and sets the match-centre flag; the
     * channel keys stay absent.
     */
    public static ChannelsMainFragment newInstance(Match param1) {
        ChannelsMainFragment fragment = new ChannelsMainFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH, param1);
        args.putBoolean(ARG_IS_MATCH, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to false or null, so a Bundle from either newInstance reads
            // correctly.
            mGetFirstChannel = getArguments().getBoolean(ARG_GET_FIRST_CHANNEL, false);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isMatchCenter = getArguments().getBoolean(ARG_IS_MATCH, false);
            mMatch = (Match) getArguments().getSerializable(ARG_MATCH);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channels_main, container, false);
        ButterKnife.bind(this, view);

        if (!isMatchCenter) {
            getChannels(false);
            tabLayout.setupWithViewPager(viewpager);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh reloads with isRefresh true, so it rebuilds the pager
                    // without picking a start-up channel again.
                    getChannels(true);
                }
            });
            // Configure the refreshing colors
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPurple,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light, R.color.colorBlack);
            // The first reload runs 60 seconds after the view is made; after that the runnable
            // reposts itself every 300,000 ms (five minutes) until onPause removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getChannels(true);
                    handler.postDelayed(this, 5 * 60 * 1000);
                }
            }, 60000);
        } else {
            // The match centre has no refresh, so pull-to-refresh is turned off.
            swipeRefreshLayout.setEnabled(false);
            setMatchCenter();
        }

        return view;
    }

    /**
     * Hides the progress bar straight away because no request runs, and keeps up to three pages on
     * each side of the current one so tabs keep their state while swiping.
     */
    private void setMatchCenter() {
        progressBar.setVisibility(View.GONE);
        // The pages are this fragment's children, so they go and come back with it.
        mAdapter = new MatchCenterPagerAdapter(getChildFragmentManager(), getActivity(), mMatch);
        viewpager.setAdapter(mAdapter);
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Passing null removes every pending callback and message on this handler, which stops the
        // self-reposting reload.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * go to the broadcast/channels API and get the list of channels and set the pagerAdapter
     */
    private void getChannels(final boolean isRefresh) {

        // isRefresh is false only for the first load from onCreateView; refreshes skip the channel
        // selection and just rebuild the pager.
        ApiCall.createApiCall(tabLayout.getContext()).doPostRequest("broadcast/channels", "",
                LiveEventsData.class, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData baseResponse, String message) {
                if (getActivity() == null) return;

                LiveEventsData liveEventsData = (LiveEventsData) baseResponse.getData();

                //first check if a channel has to get selected in the time of open
                if (liveEventsData != null && liveEventsData.getLiveEvents() != null && liveEventsData.getLiveEvents().size() > 0 && !isRefresh && mProgramAdapterClickListener != null) {
                    // Selection happens only on a first load, with a listener set and at least one
                    // live event.
                    ChannelInfo channelInfo = new ChannelInfo();
                    //first get that exact channel, if you do not find just get the first
                    int position = 0;
                    // Linear search by id; if nothing matches, position stays 0. For example, ids
                    // [a, b, c] with mParam2 b select position 1.
                    if (!Helper.IsNullOrWhiteSpace(mParam2)) {

                        for (int i = 0; i < liveEventsData.getLiveEvents().size(); i++) {
                            if (liveEventsData.getLiveEvents().get(i).getId().equals(mParam2)) {
                                position = i;
                                break;
                            }
                        }

                    }

                    channelInfo.setChannelId(liveEventsData.getLiveEvents().get(position).getId());
                    channelInfo.setChannelName(liveEventsData.getLiveEvents().get(position).getChannelName());

                    // A channel with no programs gets Helper.createDummyProgram() as its related
                    // program.
                    if (liveEventsData.getLiveEvents().get(position).getPrograms() != null && liveEventsData.getLiveEvents().get(position).getPrograms().size() > 0)
                        channelInfo.setRelatedProgram(liveEventsData.getLiveEvents().get(position).getPrograms().get(0));
                    else channelInfo.setRelatedProgram(Helper.createDummyProgram());


                    // The ChannelInfo is built even when mGetFirstChannel is false, but it is only
                    // sent when it is true.
                    if (mGetFirstChannel)
                        //send this as the result.
                        mProgramAdapterClickListener.onProgramClick(channelInfo);


                }

                if (liveEventsData != null) {
                    // Every successful load, refreshes included, builds a new adapter and puts it
                    // in place of the old one.
                    if (liveEventsData.getLiveEvents() != null && liveEventsData.getTotalChannelCount() > 0) {


                        ChannelsPagerAdapter mAdapter = new ChannelsPagerAdapter(getChildFragmentManager(), liveEventsData.getLiveEvents());
                        mAdapter.setProgramAdapterClickListener(new ProgramAdapterClickListener() {
                            @Override
                            public void onProgramClick(int epgPosition, int programPosition) {
                            }

                            @Override
                            public void onProgramClick(Program program) {
                                // Page taps are passed on only while a listener is set; the
                                // position-based callback is ignored.
                                if (mProgramAdapterClickListener != null) {
                                    mProgramAdapterClickListener.onProgramClick(program);
                                }
                            }

                            @Override
                            public void onProgramClick(ChannelInfo channelInfo) {
                                if (mProgramAdapterClickListener != null) {
                                    mProgramAdapterClickListener.onProgramClick(channelInfo);
                                }

                            }
                        });
                        viewpager.setAdapter(mAdapter);
                        viewpager.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCompleted(String message) {
                // Ends both the first-load progress bar and any pull-to-refresh spinner.
                Helper.makeMeGone(progressBar);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable t, String errorMessage) {

            }

            @Override
            public void serverError(Response response, String errorResponse, int errorCode) {

            }
        });


    }

    /**
     * The listener is read when the response arrives, so one set after the first response misses
     * the start-up channel.
     */
    public void setProgramAdapterClickListener(ProgramAdapterClickListener programAdapterClickListener) {
        mProgramAdapterClickListener = programAdapterClickListener;
    }
}
