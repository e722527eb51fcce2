/*
 * Shows one tab of live channel events in a vertical list. newInstance serializes the events to
 * JSON and stores them with the tab type in the arguments. onCreate reads them back, and
 * onCreateView parses the JSON for the adapter and tags the list "Now" or "Next" from the stored
 * type value. The fragment stays registered on the default EventBus from onCreate to onDestroy,
 * and on a ChannelClickedEvent only the list tagged "Now" redraws.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import events.ChannelClickedEvent;

import helper.Enums;

import interfaces.ProgramAdapterClickListener;

import java.util.ArrayList;
import java.util.List;

import objects.LiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.adapters.ChannelsChildAdapter;

public class ChannelsChildFragment extends Fragment {

    private static final String ARG_PARAM1 = "jsonChannels";

    private static final String ARG_PARAM2 = "fragmentType";

    private String jsonChannels;

    @BindView(R.id.rclChannels)
    RecyclerView rclChannels;

    private List<LiveEvent> mLiveEvent;

    /**
     * Stays NOW when no arguments were supplied, in which case the adapter is built with true as
     * its second argument.
     */
    private Enums.ChannelsTabEnum fragmentType = Enums.ChannelsTabEnum.NOW;
    /**
     * Must be set through setProgramAdapterClickListener before onCreateView, because it is handed
     * to the adapter only there.
     */
    ProgramAdapterClickListener mProgramAdapterClickListener;

    public ChannelsChildFragment() {
        // Required empty public constructor
    }

    public static ChannelsChildFragment newInstance(Enums.ChannelsTabEnum current, List<LiveEvent> liveEvents) {
        ChannelsChildFragment fragment = new ChannelsChildFragment();
        Bundle args = new Bundle();
        // The tab is stored twice: its int value under "type" for the content description, and the
        // enum itself for fragmentType.
        args.putString(ARG_PARAM1, new Gson().toJson(liveEvents));
        args.putInt("type", current.getValue());
        args.putSerializable(ARG_PARAM2, current);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jsonChannels = getArguments().getString(ARG_PARAM1);
            fragmentType = (Enums.ChannelsTabEnum) getArguments().getSerializable(ARG_PARAM2);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_child, container, false);
        ButterKnife.bind(this, view);
        try {
            // If Gson throws on malformed JSON, the list falls back to an empty one.
            mLiveEvent = new Gson().fromJson(jsonChannels, new TypeToken<List<LiveEvent>>() {
            }.getType());
        } catch (Exception ex) {
            mLiveEvent = new ArrayList<>();
        }

        ChannelsChildAdapter adapter = new ChannelsChildAdapter(mLiveEvent, fragmentType == Enums.ChannelsTabEnum.NOW);
        rclChannels.setLayoutManager(new LinearLayoutManager(rclChannels.getContext(), RecyclerView.VERTICAL, false));
        rclChannels.setAdapter(adapter);

        adapter.setProgramAdapterClickListener(mProgramAdapterClickListener);
        int position = getArguments().getInt("type");
        // A type value of 0 tags the list "Now" and 1 tags it "Next"; any other value gives an
        // empty description, which invalidateAdapter treats as not Now.
        if (position == 0) {
            rclChannels.setContentDescription("Now");
        } else if (position == 1) {
            rclChannels.setContentDescription("Next");
        } else {
            rclChannels.setContentDescription("");
        }
        return view;
    }

    /**
     * Needs the view to exist, since the adapter is reached through rclChannels; the adapter then
     * receives the new list.
     */
    public void notifyUpdate(List<LiveEvent> liveEvents) {
        this.mLiveEvent = liveEvents;
        ((ChannelsChildAdapter) rclChannels.getAdapter()).setData(mLiveEvent);
    }

    public void setProgramAdapterClickListener(ProgramAdapterClickListener programAdapterClickListener) {
        mProgramAdapterClickListener = programAdapterClickListener;
    }

    @Subscribe
    public void invalidateAdapter(ChannelClickedEvent event) {
        // The content description doubles as the tab marker, so a channel click refreshes only the
        // list tagged "Now".
        if (rclChannels.getContentDescription().equals("Now")) {
            rclChannels.getAdapter().notifyDataSetChanged();
        }
    }
}
