package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.SpoilerAskView;
import com.zalvara.connect.presentation.player.base.eventPage.view.ScoreView;
import com.google.android.material.button.MaterialButton;

/**
 * spoilerAskView, spoilerLayout and btnShowSpoiler are held side by side. This class only stores
 * them and decides nothing about spoiler visibility.
 */
public final class FragmentTimelineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnShowSpoiler;
    @NonNull
    public final TextView preMatchInfoView;
    @NonNull
    public final ScoreView scoreView;
    @NonNull
    public final SpoilerAskView spoilerAskView;
    @NonNull
    public final LinearLayout spoilerLayout;
    @NonNull
    public final RecyclerView timelineRecyclerView;

    public FragmentTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnShowSpoiler, @NonNull TextView preMatchInfoView, @NonNull ScoreView scoreView, @NonNull SpoilerAskView spoilerAskView, @NonNull LinearLayout spoilerLayout, @NonNull RecyclerView timelineRecyclerView) {
        this.rootView = rootView;
        this.btnShowSpoiler = btnShowSpoiler;
        this.preMatchInfoView = preMatchInfoView;
        this.scoreView = scoreView;
        this.spoilerAskView = spoilerAskView;
        this.spoilerLayout = spoilerLayout;
        this.timelineRecyclerView = timelineRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
