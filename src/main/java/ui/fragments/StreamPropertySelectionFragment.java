/*
 * Shows a bottom-sheet dialog listing the stream properties of the first PlayerSettingsObject
 * passed in. Tapping a property, or the close area, dismisses the sheet. setupDialog builds the
 * content view by hand, reads the list from the arguments, and wires the adapter and click
 * listeners. It then makes the dialog window non-focusable and copies the activity's system UI
 * visibility onto it. The peek height is set once the dialog shows, using the measured content
 * height, so the whole sheet is visible.
 */
package ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import interfaces.PlayerSettingsSelectionListener;
import interfaces.StreamSelectionListener;

import java.io.Serializable;
import java.util.List;

import objects.PlayerSettingsObject;
import objects.StreamProperty;

import ui.adapters.StreamSettingsAdapter;

public class StreamPropertySelectionFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key for the serialized list of player settings.
     */
    private static final String ARG_PARAM_ITEMS = "param_items";

    @BindView(R.id.lstContainer)
    RecyclerView lstContainer;

    @BindView(R.id.closeContainer)
    ConstraintLayout closeContainer;

    private List<PlayerSettingsObject> playerSettingsItems;

    private PlayerSettingsSelectionListener playerSettingsSelectionListener;

    BottomSheetBehavior mBottomBehavior;

    public static StreamPropertySelectionFragment newInstance(List<PlayerSettingsObject> langList) {
        StreamPropertySelectionFragment fragment = new StreamPropertySelectionFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException when the given List implementation is not
        // Serializable.
        args.putSerializable(ARG_PARAM_ITEMS, (Serializable) langList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated with no parent because setContentView below attaches it to the
        // dialog.
        final View contentView = View.inflate(getContext(), R.layout.fragment_language_selection, null);
        ButterKnife.bind(this, contentView);

        // If the arguments are missing, playerSettingsItems stays null. The adapter line below
        // needs a non-null list with at least one element.
        if (getArguments() != null) {
            playerSettingsItems = (List<PlayerSettingsObject>) getArguments().getSerializable(ARG_PARAM_ITEMS);
        }
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lstContainer.setLayoutManager(new LinearLayoutManager(lstContainer.getContext(), LinearLayoutManager.VERTICAL, false));
        // Only the stream properties of the first settings object are listed.
        StreamSettingsAdapter streamSettingsAdapter = new StreamSettingsAdapter(playerSettingsItems.get(0).getStreamPropertyList());
        streamSettingsAdapter.setStreamSelectionListener(new StreamSelectionListener() {
            @Override
            public void onStreamClicked(StreamProperty streamProperty) {
                // Selecting any stream property closes the sheet.
                dismiss();
            }
        });
        lstContainer.setAdapter(streamSettingsAdapter);
        dialog.setContentView(contentView);
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus. The copied system UI
        // visibility gives the dialog the same system bar state as the activity behind it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().
                getDecorView().getSystemUiVisibility());
        // The content view has a parent only after setContentView, so this lookup must follow it.
        // BottomSheetBehavior.from throws if that parent carries no BottomSheetBehavior.
        mBottomBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        //set height
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The content height is known only after layout, so the peek height is applied
                // when the dialog is shown rather than here.
                mBottomBehavior.setPeekHeight(contentView.getHeight());
            }
        });

    }

    public void setPlayerSettingsSelectionListener(PlayerSettingsSelectionListener playerSettingsSelectionListener) {
        this.playerSettingsSelectionListener = playerSettingsSelectionListener;
    }
}
