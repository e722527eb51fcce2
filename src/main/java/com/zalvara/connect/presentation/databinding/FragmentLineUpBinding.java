package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds a final reference to each view in this layout, each set once in the constructor.
 */
public final class FragmentLineUpBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BeinTextView btvAwayTeamName;

    @NonNull
    public final BeinTextView btvHomeTeamName;

    @NonNull
    public final ConstraintLayout clContainerTeams;

    @NonNull
    public final MaterialCardView cvAwayTeam;

    @NonNull
    public final MaterialCardView cvHomeTeam;

    @NonNull
    public final ImageView ivAwayTeam;

    @NonNull
    public final ImageView ivHomeTeam;

    @NonNull
    public final BeinTextView ivNoLineUpInfo;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final RecyclerView rvLineUp;

    /**
     * In each same-typed pair (name text, card, image), the away argument comes before the home
     * one. A call written home-first still compiles and mirrors the two teams.
     */
    public FragmentLineUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinTextView btvAwayTeamName, @NonNull BeinTextView btvHomeTeamName,
            @NonNull ConstraintLayout clContainerTeams, @NonNull MaterialCardView cvAwayTeam,
            @NonNull MaterialCardView cvHomeTeam, @NonNull ImageView ivAwayTeam,
            @NonNull ImageView ivHomeTeam, @NonNull BeinTextView ivNoLineUpInfo,
            @NonNull zzch loadingView, @NonNull RecyclerView rvLineUp) {
        this.rootView = rootView;
        this.btvAwayTeamName = btvAwayTeamName;
        this.btvHomeTeamName = btvHomeTeamName;
        this.clContainerTeams = clContainerTeams;
        this.cvAwayTeam = cvAwayTeam;
        this.cvHomeTeam = cvHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
        this.ivHomeTeam = ivHomeTeam;
        this.ivNoLineUpInfo = ivNoLineUpInfo;
        this.loadingView = loadingView;
        this.rvLineUp = rvLineUp;
    }

    /**
     * Returns the stored rootView on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
