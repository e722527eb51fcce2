/*
 * Shows a grid of competitions fetched from the server and opens one in CompetitionActivity when a
 * cell is tapped. onCreateView binds the views, installs the toolbar as the action bar and starts
 * the request. The success callback stores the returned groups and fills the grid on the UI
 * thread. The completion, server-error and failure callbacks each hide the progress bar. The click
 * listener reads the stored list, so it depends on a load having succeeded first.
 */
package ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.Helper;

import java.io.Serializable;
import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.CompetitionGroup;
import objects.Competitions;

import okhttp3.Response;

import ui.CompetitionActivity;
import ui.adapters.CompetitionAdapter;

public class CompetitionsFragment extends FragmentBase {

    @BindView(R.id.grdLeagues)
    GridView mGridCompetitions;
    @BindView(R.id.pb)
    View progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Groups returned by the competitions request; null until onSuccess runs. Item clicks index
     * into the first group's items.
     */
    List<CompetitionGroup> mListCompetitions;
    CompetitionAdapter mAdapter;

    public static CompetitionsFragment newInstance() {
        return new CompetitionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_competitions, null);
        ButterKnife.bind(this, rootView);

        // The casts assume the host is an AppCompatActivity; the toolbar becomes the action bar
        // with an empty title and the home button disabled.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        }

        // The request starts on every view creation, so recreating the view fetches the list
        // again.
        getCompetitions();
        return rootView;
    }

    private void setGridData() {

        // Set up our adapter

        mAdapter = new CompetitionAdapter(getActivity(), mListCompetitions);
        // Spacing between columns comes from the horizontal margin dimension, converted to whole
        // pixels.
        mGridCompetitions.setHorizontalSpacing(getActivity().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));
        mGridCompetitions.setAdapter(mAdapter);
        mGridCompetitions.setOnItemClickListener(onItemClickListenerForGrid);
    }

    // Opens the selected competition
    final AdapterView.OnItemClickListener onItemClickListenerForGrid = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            //pass Orgnization Object when clicked.
            Intent intent = new Intent(getActivity(), CompetitionActivity.class);
            // position indexes into the items of group 0 only, so tapping the third cell sends
            // mListCompetitions.get(0).getItems().get(2). The item must be Serializable or the
            // cast throws.
            intent.putExtra("Organization", (Serializable) mListCompetitions.get(0).getItems().get(position));
            startActivity(intent);

        }
    };

    private void getCompetitions() {
        // Posts to content/competitions with an empty body and asks ApiCall to parse the reply as
        // Competitions.
        ApiCall.createApiCall(getActivity()).doPostRequest("content/competitions", "", new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData response, String code) {
                Competitions competitions = ((Competitions) response.getData());
                mListCompetitions = competitions.getItems();
                // The list is stored before this check, but the grid is built only while the
                // fragment is still attached to an activity.
                if (getActivity() == null) return;
                // Views are touched through runOnUiThread, which keeps setGridData on the main
                // thread whichever thread delivers the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setGridData();
                    }
                });
            }

            @Override
            public void onCompleted(String code) {
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void serverError(Response response, String code, int responseCode) {
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void onFailure(Throwable throwable, String code) {
                Helper.makeMeGone(progressBar);
            }
        }, Competitions.class, "");
    }
}
