/*
 * Shows competitions, each as an always-expanded group of teams, so one can be picked as a
 * favourite team. The view is built only while the stored boolean "isAnyFavTeamExist" is false;
 * otherwise onCreateView returns null and the fragment has no UI. Once the view is bound, a POST
 * to "content/competitions" loads the data. The success callback builds the adapter and expands
 * every group. Group clicks are consumed, so groups cannot be collapsed.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.SPreferencesHelper;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.Competitions;

import okhttp3.Response;

import ui.adapters.SelectFavoriteTeamAdapter;

public class SelectFavoriteTeamFragment extends Fragment {


    @BindView(R.id.competitionsList)
    ExpandableListView competitionList;
    SelectFavoriteTeamAdapter mAdapter;
    Context mContext;

    public static SelectFavoriteTeamFragment newInstance() {
        SelectFavoriteTeamFragment fragment = new SelectFavoriteTeamFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured once and reused for the preference read, the API call and the
        // adapter.
        mContext = getContext();

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        // The list is inflated only when no favourite team has been recorded yet.
        if (!SPreferencesHelper.getBoolean(mContext, "isAnyFavTeamExist")){
            view = inflater.inflate(R.layout.fragment_select_favorite_team, container, false);
        }

        // Returning null gives the fragment no view; binding, the request and the listener setup
        // are all skipped.
        if (view == null) {
            return null;
        }

        ButterKnife.bind(this, view);

        // The request is started only after ButterKnife.bind, because the success callback writes
        // into competitionList.
        getCompetitions();

        competitionList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView exlvl, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the default expand/collapse never
                // runs and the groups stay open.
                return true;
            }
        });

        return view;
    }

    private void getCompetitions() {

        // The request is posted with an empty body. Competitions.class and the "competitions" key
        // tell ApiCall how to parse the response data.
        ApiCall.createApiCall(mContext).doPostRequest("content/competitions", "",
                Competitions.class, "competitions", new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData BaseResponseData, String dataKey) {
                // The cast depends on the response class passed to doPostRequest above.
                Competitions data = (Competitions) BaseResponseData.getData();
                mAdapter = new SelectFavoriteTeamAdapter(mContext, data.getItems());

                competitionList.setAdapter(mAdapter);
                // Every group is expanded once, right after the adapter is set; the click handler
                // above keeps them expanded.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    competitionList.expandGroup(i);

                }
            }

            // Failures, server errors and completion are ignored, so on any error the list simply
            // stays empty.
            @Override
            public void onFailure(Throwable error, String dataKey) {

            }

            @Override
            public void serverError(Response response, String errorraw, int code) {

            }

            @Override
            public void onCompleted(String dataKey) {

            }
        });

    }

}
