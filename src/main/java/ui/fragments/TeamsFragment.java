/*
 * Shows a grid of the teams in one league and opens a team's detail screen on tap. onCreateView
 * binds the views, reads the "LeagueId" argument and calls getTeams. getTeams posts that id as
 * CompetitionId to "content/teams". On success the returned items replace mListTeams and
 * setGridData builds a TeamsAdapter over them. The click listener indexes the same mListTeams, so
 * the list and the adapter must stay in step.
 */
package ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.gson.JsonObject;

import helper.Helper;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.Team;
import objects.Teams;

import okhttp3.Response;

import ui.TeamActivity;
import ui.adapters.TeamsAdapter;

public class TeamsFragment extends FragmentBase {

    @BindView(R.id.grdTeams)
    GridView mGridTeams;
    @BindView(R.id.pb)
    View progressBar;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    /**
     * Starts empty but is replaced wholesale by the response's items, which may be null;
     * setGridData treats null and empty alike.
     */
    List<Team> mListTeams = new ArrayList<>();

    TeamsAdapter mAdapter;

    Context mContext;
    String mLeagueId;

    /**
     * The bundle must hold a "LeagueId" string, because onCreateView calls getArguments() without
     * a null check and sends that value to the server.
     */
    public static TeamsFragment newInstance(Bundle bundle) {

        TeamsFragment fragment = new TeamsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_teams, null);

        // binding
        ButterKnife.bind(this, rootView);

        mContext = getActivity();

        mLeagueId = getArguments().getString("LeagueId");

        getTeams();

        return rootView;
    }

    private void getTeams() {

        // Shows the spinner and hides any earlier empty message before each request, so a reload
        // starts from a clean state.
        Helper.makeMeVisible(progressBar);
        Helper.makeMeGone(tvEmptyMessage);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CompetitionId", mLeagueId);
        ApiCall.createApiCall(mContext).doPostRequest("content/teams", jsonObject, Teams.class, "teams", new IResponseListener() {

            @Override
            public void onSuccess(BaseResponseData response, String serviceType) {

                // The cast holds because Teams.class was passed to doPostRequest as the type to
                // parse the response into.
                Teams teams = (Teams) response.getData();
                mListTeams = teams.getItems();
                // The list is stored first, but views are touched only while the fragment is
                // attached, since setGridData dereferences getActivity().
                if (getActivity() == null) return;
                setGridData();

            }

            @Override
            public void onCompleted(String serviceType) {

                // onCompleted, serverError and onFailure each hide the spinner, so it is cleared
                // however the request ends.
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void serverError(Response response, String serviceType, int rCode) {

                Helper.makeMeGone(progressBar);
            }

            @Override
            public void onFailure(Throwable e, String serviceType) {

                Helper.makeMeGone(progressBar);
            }
        });
    }

    private void setGridData() {

        // An empty result still falls through and installs an adapter, so the grid is emptied
        // while the message is shown.
        if (mListTeams == null || mListTeams.size() == 0) {
            Helper.makeMeVisible(tvEmptyMessage);
        }

        mAdapter = new TeamsAdapter(mContext, mListTeams);
        // getDimensionPixelOffset converts the margin dimension to whole pixels for the column
        // gap.
        mGridTeams.setHorizontalSpacing(getActivity().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));
        mGridTeams.setAdapter(mAdapter);
        mGridTeams.setOnItemClickListener(onItemClickListenerForGrid);
    }

    /**
     * The tapped position indexes mListTeams directly and the Team is put into the Intent as the
     * "Team" extra for TeamActivity.
     */
    final AdapterView.OnItemClickListener onItemClickListenerForGrid = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent(getActivity(), TeamActivity.class);
            intent.putExtra("Team", mListTeams.get(position));
            startActivity(intent);
        }
    };
}
