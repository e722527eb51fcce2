/*
 * Shows a horizontal, reorderable list of favourite teams. onCreateView reads the edit flag from
 * the arguments and hands it, together with a fixed three-item list, to both FavoriteTeamAdapter
 * and ItemTouchCallbackHelper. The fragment is passed to the adapter twice, as its list-change
 * listener and as its drag listener. When the adapter asks for a drag, onStartDrag forwards it to
 * the ItemTouchHelper only in edit mode.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.ItemTouchCallbackHelper;

import interfaces.FavoriteTeamListChangeListener;
import interfaces.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

import ui.adapters.FavoriteTeamAdapter;

public class FavoriteTeamFragment extends Fragment implements FavoriteTeamListChangeListener, OnStartDragListener {
    /**
     * Bundle keys for the values newInstance stores.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_IS_EDIT = "isEdit";
    private static String TAG = "FavoriteTeamFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    FavoriteTeamAdapter mAdapter;

    private ItemTouchHelper mItemTouchHelper;
    /**
     * isEdit is stored in the arguments by newInstance and read back for each instance in
     * onCreateView.
     */
    boolean isEdit;

    public FavoriteTeamFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle so they survive when the framework recreates the
     * fragment through the empty constructor.
     */
    public static FavoriteTeamFragment newInstance(String param1, String param2, boolean mIsEdit) {
        FavoriteTeamFragment fragment = new FavoriteTeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_IS_EDIT, mIsEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite_team, null);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that item changes don't alter its own size, so it can skip full
        // relayouts.
        mRecyclerView.setHasFixedSize(true);

        // Without arguments isEdit keeps its default of false, so dragging stays disabled.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean(ARG_IS_EDIT, false);
        }

        List<String> data = new ArrayList<String>();
        data.add("1");
        data.add("2");
        data.add("3");

        // specify an adapter
        mAdapter = new FavoriteTeamAdapter(getActivity(), data, this, this, isEdit);
        // The callback gets the same isEdit value as the adapter, so both agree on whether items
        // can be moved.
        ItemTouchHelper.Callback callback =
                new ItemTouchCallbackHelper(mAdapter, getContext(), isEdit);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onListItemOrderChanged(List<String> orderedList) {
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Outside edit mode, drag requests are ignored and the list order stays fixed.
        if (isEdit)
            mItemTouchHelper.startDrag(viewHolder);
    }
}
