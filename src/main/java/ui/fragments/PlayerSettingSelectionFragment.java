/*
 * Shows a list of player settings as a bottom sheet and, when an entry is picked, replaces itself
 * with a StreamPropertySelectionFragment for that entry's items. The list arrives through the
 * arguments Bundle from newInstance. setupDialog builds the whole view, binds it, wires the
 * adapter and close area, then attaches it to the dialog. The order matters: the bottom-sheet
 * behavior can only be taken from the content's parent after setContentView, and the peek height
 * is set once the dialog is shown and the content has a measured height.
 */
package ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import interfaces.PlayerSettingsSelectionListener;

import java.io.Serializable;
import java.util.List;

import objects.PlayerSettingsObject;

import ui.adapters.PlayerSettingsAdapter;

public class PlayerSettingSelectionFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key under which newInstance stores the settings list and setupDialog reads it back.
     */
    private static final String ARG_PARAM_ITEMS = "param_items";
    @BindView(R.id.closeContainer)
    ConstraintLayout closeContainer;
    @BindView(R.id.lstContainer)
    RecyclerView lstContainer;
    /**
     * Kept in a field so the show listener can read its measured height after layout.
     */
    View contentView;
    BottomSheetBehavior mBottomBehavior;
    private List<PlayerSettingsObject> playerSettingsItems;

    public PlayerSettingSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * The cast to Serializable throws a ClassCastException if the given List implementation is not
     * Serializable; ArrayList, for example, is.
     */
    public static PlayerSettingSelectionFragment newInstance(List<PlayerSettingsObject> items) {
        PlayerSettingSelectionFragment fragment = new PlayerSettingSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_ITEMS, (Serializable) items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent, since the dialog becomes the parent later through
        // setContentView; binding must happen before closeContainer and lstContainer are used
        // below.
        contentView = View.inflate(getContext(), R.layout.fragment_language_selection, null);
        ButterKnife.bind(PlayerSettingSelectionFragment.this, contentView);

        // Without arguments, playerSettingsItems stays null and the adapter is built with null.
        if (getArguments() != null) {
            playerSettingsItems = (List<PlayerSettingsObject>) getArguments().getSerializable(ARG_PARAM_ITEMS);
        }

        closeContainer.setOnClickListener(view -> dismiss());

        lstContainer.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(lstContainer.getContext(), RecyclerView.VERTICAL, false));
        PlayerSettingsAdapter adapter = new PlayerSettingsAdapter(playerSettingsItems);
        adapter.setPlayerSettingsSelectionListener(new PlayerSettingsSelectionListener() {
            @Override
            public void onSettingsClicked(List<PlayerSettingsObject> items) {
                dismiss();
                if (getFragmentManager() != null) {
                    StreamPropertySelectionFragment
                            .newInstance(items).show(getFragmentManager(), "");

                }
            }
        });
        lstContainer.setAdapter(adapter);

        dialog.setContentView(contentView);
        // contentView has a parent only after setContentView above, so moving this line earlier
        // would pass null to BottomSheetBehavior.from.
        mBottomBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        // With FLAG_NOT_FOCUSABLE the dialog window does not take input focus from the window
        // behind it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Copies the activity's system UI visibility flags onto the dialog's decor view, so bars
        // hidden in the activity stay hidden while the sheet is open.
        dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Runs after the dialog is shown, when contentView has a height. Using that full
                // height as the peek height opens the sheet to its whole content, not just part of
                // it.
                mBottomBehavior.setPeekHeight(contentView.getHeight());
            }
        });
    }
}
