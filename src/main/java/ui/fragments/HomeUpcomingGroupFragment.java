/*
 * Shows a horizontal row of TV guide events passed in when the fragment is created. newInstance
 * serialises the event list to JSON with Gson and stores it as a string argument. onCreateView
 * parses it back into mEvents and gives that list to a HomeUpComingsAdapter on a horizontal
 * RecyclerView.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import objects.TvGuide;

import ui.adapters.HomeUpComingsAdapter;

public class HomeUpcomingGroupFragment extends Fragment {
    View parentView;
    HomeUpComingsAdapter homeUpComingsAdapter;
    @BindView(R.id.rclViewUpcomings)
    RecyclerView rclViewUpcomings;
    List<TvGuide> mEvents;

    public static HomeUpcomingGroupFragment newInstance(List<TvGuide> events) {
        Bundle b = new Bundle();
        // The list travels as a JSON string, so TvGuide has to round-trip through Gson for the
        // events to come back intact.
        b.putString("com.zalvara.connect.apac.bundle_events", new Gson().toJson(events));
        HomeUpcomingGroupFragment fragment = new HomeUpcomingGroupFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_home_upcoming_group, container, false);
        ButterKnife.bind(this, parentView);
        // A fresh list is made each time the view is created, so events are not added twice when
        // the view is rebuilt; without arguments it stays empty.
        mEvents = new ArrayList<>();
        if (getArguments() != null) {
            // The TypeToken supplies the full List<TvGuide> type, so Gson builds TvGuide elements
            // rather than generic maps.
            List<TvGuide> mEventsReceived = new Gson().fromJson(getArguments().getString("com.zalvara.connect.apac.bundle_events"), new TypeToken<List<TvGuide>>() {
            }.getType());
            mEvents.addAll(mEventsReceived);
        }
        homeUpComingsAdapter = new HomeUpComingsAdapter(mEvents, getActivity());
        rclViewUpcomings.setAdapter(homeUpComingsAdapter);
        // The layout manager scrolls sideways, so the events form a single row.
        rclViewUpcomings.setLayoutManager(new LinearLayoutManager(rclViewUpcomings.getContext(), RecyclerView.HORIZONTAL, false));
        return parentView;
    }
}
