/*
 * Shows a tab bar over a ViewPager of channels loaded from the server. onCreateView binds the
 * views, posts to broadcast/channels with an empty body, and links the tabs to the pager; the
 * response later fills a ChannelsPagerAdapter. Program clicks from the pager's pages are forwarded
 * to the ProgramAdapterClickListener that the host sets. When the first-channel argument is true,
 * the first program of the first channel is opened as soon as the data arrives, and onCompleted
 * hides the progress bar.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NowNextFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NowNextFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_GET_FIRST_CHANNEL = "arg_get_first_channel";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; it defaults to false when the key is absent.
     */
    private boolean mGetFirstChannel;
    private String mParam2;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ProgramAdapterClickListener mProgramAdapterClickListener;

    /**
     * The framework recreates fragments through this no-argument constructor and restores their
     * arguments, so state must travel through newInstance rather than constructor parameters.
     */
    public NowNextFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 whether the first channel's program is opened once loaded.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NowNextFragment.
     */
    public static NowNextFragment newInstance(boolean param1, String param2) {
        NowNextFragment fragment = new NowNextFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_GET_FIRST_CHANNEL, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGetFirstChannel = getArguments().getBoolean(ARG_GET_FIRST_CHANNEL, false);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_now_next, container, false);
        ButterKnife.bind(this, rootView);

        // The request is sent before the tabs are linked, but the adapter is set only in the
        // callback, so the tabs fill in once data arrives.
        getChannels();
        tabLayout.setupWithViewPager(viewpager);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void getChannels() {
        ApiCall.createApiCall(tabLayout.getContext()).doPostRequest("broadcast/channels", "", LiveEventsData.class, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData response, String message) {
                // Drops the result when the fragment is no longer attached, because
                // getChildFragmentManager below would throw on a detached fragment.
                if (getActivity() == null) return;
                LiveEventsData liveEventsData = (LiveEventsData) response.getData();
                // Needs at least one channel with at least one program. The ChannelInfo is built
                // from the first channel and its first program, and it is opened only when a
                // listener is set and the first-channel flag is on.
                if (liveEventsData != null && liveEventsData.getLiveEvents() != null && liveEventsData.getLiveEvents().size() > 0 && liveEventsData.getLiveEvents().get(0).getPrograms().size() > 0) {
                    if(mProgramAdapterClickListener != null){
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChannelId(liveEventsData.getLiveEvents().get(0).getId());
                        channelInfo.setChannelName(liveEventsData.getLiveEvents().get(0).getChannelName());
                        channelInfo.setRelatedProgram(liveEventsData.getLiveEvents().get(0).getPrograms().get(0));
                        if(mGetFirstChannel){
                            mProgramAdapterClickListener.onProgramClick(channelInfo);
                        }
                    }
                }
                // The pager is filled only when the server's total channel count is positive, a
                // value separate from the size of the event list.
                if (liveEventsData != null && liveEventsData.getLiveEvents() != null && liveEventsData.getTotalChannelCount() > 0) {
                    ChannelsPagerAdapter channelsPagerAdapter = new ChannelsPagerAdapter(getChildFragmentManager(),
                            liveEventsData.getLiveEvents());
                    // The wrapper reads mProgramAdapterClickListener at click time, so a listener
                    // set after loading still receives clicks, and clicks are dropped while it is
                    // null.
                    channelsPagerAdapter.setProgramAdapterClickListener(new ProgramAdapterClickListener() {
                        @Override
                        public void onProgramClick(ChannelInfo channelInfo) {
                            if (mProgramAdapterClickListener != null) {
                                mProgramAdapterClickListener.onProgramClick(channelInfo);
                            }
                        }

                        @Override
                        public void onProgramClick(Program program) {
                            if (mProgramAdapterClickListener != null) {
                                mProgramAdapterClickListener.onProgramClick(program);
                            }
                        }

                        // Position-based clicks are ignored by this fragment.
                        @Override
                        public void onProgramClick(int categoryPosition, int programPosition) {

                        }
                    });
                    viewpager.setAdapter(channelsPagerAdapter);
                }
            }

            @Override
            public void onCompleted(String msg) {
                // The progress bar is hidden only here, so it stays visible until the call reports
                // completion.
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void onFailure(Throwable err, String msg) {

            }

            @Override
            public void serverError(Response response, String msg, int errorCode) {

            }
        });
    }

    /**
     * Used for both the auto-open of the first channel and clicks inside the pager.
     */
    public void setProgramAdapterClickListener(ProgramAdapterClickListener programAdapterClickListener) {
        this.mProgramAdapterClickListener = programAdapterClickListener;
    }
}
