/*
 * Holds references to a TV guide layout's views: a header, date and month labels, a reminder
 * button with a count label, a card view, and two RecyclerViews for days and hours. All eleven
 * references come from the single constructor and stay fixed. The class has no inflate or bind, so
 * the creator has to find the views; getRoot returns rootView.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class FragmentTvGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btnReminder;
    @NonNull
    public final MaterialCardView cvTxtNowButton;
    /**
     * A second ConstraintLayout, distinct from rootView. getRoot returns rootView, not this one.
     */
    @NonNull
    public final ConstraintLayout rootTvGuide;
    @NonNull
    public final RecyclerView rvDays;
    @NonNull
    public final RecyclerView rvHours;
    @NonNull
    public final TextView tvReminderCount;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtMonth;
    @NonNull
    public final TextView txtScreenHeader;
    /**
     * Typed only as View, so callers get nothing beyond the base View API without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Arguments are positional, and four of them are TextViews and two are RecyclerViews, so
     * swapping same-typed arguments compiles but binds the wrong view.
     */
    public FragmentTvGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnReminder, @NonNull MaterialCardView cvTxtNowButton, @NonNull ConstraintLayout rootTvGuide, @NonNull RecyclerView rvDays, @NonNull RecyclerView rvHours, @NonNull TextView tvReminderCount, @NonNull TextView txtDate, @NonNull TextView txtMonth, @NonNull TextView txtScreenHeader, @NonNull View view) {
        this.rootView = rootView;
        this.btnReminder = btnReminder;
        this.cvTxtNowButton = cvTxtNowButton;
        this.rootTvGuide = rootTvGuide;
        this.rvDays = rvDays;
        this.rvHours = rvHours;
        this.tvReminderCount = tvReminderCount;
        this.txtDate = txtDate;
        this.txtMonth = txtMonth;
        this.txtScreenHeader = txtScreenHeader;
        this.view = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
