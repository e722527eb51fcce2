/*
 * Lists a channel's live and upcoming TV guide entries and narrows them by search text.
 * newInstance stores the list as JSON in the arguments. onCreateView parses it back into a fresh
 * list, builds the adapter and sets up a vertical list with dividers. While the fragment is
 * resumed it listens on the default EventBus, and each UpcomingFilterEvent's query goes to the
 * adapter's filter.
 */
package ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import events.UpcomingFilterEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import objects.TvGuide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.adapters.LiveAndUpcomingAdapter;

public class LiveAndUpcomingFragment extends Fragment {

    List<TvGuide> mEvents;
    Context mContext;

    View parentView;

    @BindView(R.id.rclViewUpcomings)
    RecyclerView recyclerView;

    LiveAndUpcomingAdapter liveAndUpcomingAdapter;

    /**
     * Events travel as a Gson JSON string under the bundle key, so TvGuide needs no Serializable
     * or Parcelable support. The channel code is stored beside it.
     */
    public static LiveAndUpcomingFragment newInstance(List<TvGuide> upcomingEvents, String channelCode) {

        Bundle args = new Bundle();
        args.putString("com.zalvara.connect.apac.bundle_events", new Gson().toJson(upcomingEvents));
        args.putString("code", channelCode);
        LiveAndUpcomingFragment fragment = new LiveAndUpcomingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_live_and_upcoming, container, false);
        ButterKnife.bind(this, parentView);

        mContext = getActivity();

        mEvents = new ArrayList<>();

        if (null != getArguments()) {
            // The TypeToken keeps the List<TvGuide> element type; without it Gson would lose that
            // type and decode the elements as generic maps.
            Type listType = new TypeToken<List<TvGuide>>() {
            }.getType();
            List<TvGuide> temp = new Gson().fromJson(getArguments().getString("com.zalvara.connect.apac.bundle_events"), listType);
            mEvents.addAll(temp);
        }

        recyclerView.setContentDescription(getArguments().getString("code"));

        liveAndUpcomingAdapter = new LiveAndUpcomingAdapter(mEvents, getContext());

        recyclerView.setAdapter(liveAndUpcomingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable d = getContext().getResources().getDrawable(R.drawable.recyclerview_divider_shape);
        dividerItemDecoration.setDrawable(d);
        recyclerView.addItemDecoration(dividerItemDecoration);

        return parentView;
    }


    /**
     * Receives filter queries only between onResume and onPause, on the posting thread by
     * EventBus's default.
     */
    @Subscribe
    public void onEvent(UpcomingFilterEvent upcomingFilterEvent) {
        liveAndUpcomingAdapter.getFilter().filter(upcomingFilterEvent.query);
    }


    @Override
    public void onResume() {
        // Registering in onResume and unregistering in onPause means that only a resumed fragment
        // reacts to filter queries.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}
