/*
 * Fetches the team list from the server and shows it in a RecyclerView. Each time the view is
 * created, onCreateView binds the views and starts the request. getTeamList shows the progress
 * view, posts to the teams endpoint and, on success only, builds a new SearchFavoriteTeamAdapter
 * from the returned Teams and sets it on the list. Every callback hides the progress view, so it
 * disappears whether the call succeeds, completes, gets a server error or fails.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.Helper;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.Teams;

import okhttp3.Response;

import ui.adapters.SearchFavoriteTeamAdapter;

public class SearchFavoriteTeamFragment extends Fragment {
    Context mContext;
    @BindView(R.id.pb)
    View progressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sw)
    SearchView searchView;
    @BindView(R.id.textViewNoResult)
    TextView textViewNoResult;
    @BindView(R.id.searchResultList)
    RecyclerView searchResultList;
    SearchFavoriteTeamAdapter mAdapter;

    public static SearchFavoriteTeamFragment newInstance() {
        SearchFavoriteTeamFragment fragment = new SearchFavoriteTeamFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because both the API call and the adapter use mContext, and it stays null if
        // the fragment is not yet attached.
        mContext = getContext();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_favorite_team, container, false);
        ButterKnife.bind(this, root);

        // Called after ButterKnife.bind because the callbacks touch progressBar and
        // searchResultList. A recreated view therefore requests the list again.
        getTeamList();

        return root;
    }

    private void getTeamList()
    {
        Helper.makeMeVisible(progressBar);
        // Posts with an empty body and asks the response to be read as Teams. The listener's
        // onSuccess then casts getData() to Teams.
        ApiCall.createApiCall(mContext).doPostRequest("content/teams", "", Teams.class, "teams", new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData responseData, String message) {
                // Each branch hides the progress view, so a missed branch would leave the spinner
                // showing.
                Helper.makeMeGone(progressBar);
                Teams teams = (Teams)responseData.getData();
                // A fresh adapter replaces any earlier one on every successful response, so
                // repeated loads do not add to an old list.
                mAdapter = new SearchFavoriteTeamAdapter(mContext, teams);
                searchResultList.setAdapter(mAdapter);
            }

            @Override
            public void onCompleted(String message) {
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void serverError(Response response, String message, int code) {
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void onFailure(Throwable error, String message) {
                Helper.makeMeGone(progressBar);
            }
        });
    }
}
