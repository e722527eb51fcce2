/*
 * Holds a live-events section screen: newInstance packs the given data into the arguments, and
 * onCreateView inflates the container layout and keeps its root in parentView.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalvara.connect.apac.R;
import com.google.gson.Gson;

import data.LiveEventsData;

public class SectionOnLiveFragment extends Fragment {


    View parentView;

    public static SectionOnLiveFragment newInstance(LiveEventsData liveSectionData) {
        SectionOnLiveFragment fragment = new SectionOnLiveFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        // The data is stored as a Gson JSON string under the key LiveEventsData, so its class does
        // not need to be Serializable or Parcelable. Reading it back means parsing that string
        // into LiveEventsData with Gson.
        args.putString("LiveEventsData", gson.toJson(liveSectionData));
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_home_onlive_container, container, false);
        return parentView;
    }

}
