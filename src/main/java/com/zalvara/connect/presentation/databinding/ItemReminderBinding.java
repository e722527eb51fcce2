/*
 * Holds the views of several reminder and content-card layouts in public, non-final Object fields,
 * so each constructor can store any widget type and callers may also assign fields after
 * construction. A classId set by the constructor tells getRoot which field is the root and what
 * type to cast it to. The static inflate adds item_category_vod_view to a given parent, requires
 * its children by id in a fixed order, and builds a classId 2 binding over that parent. If a child
 * is missing, it throws a NullPointerException naming the first missing id.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.apac.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is Object, so readers must cast each one to the type that this classId's constructor
 * placed there; a wrong cast fails at runtime with ClassCastException.
 */
public final class ItemReminderBinding implements ViewBinding {
    public Object rootView;
    public final int classId;

    public Object monthTextView;

    public Object timeTextView;

    public Object titleTextView;

    public Object logoImageView;

    public Object reminderSeparatorView;

    public Object removeButton;

    public Object competitionTextView;

    public Object dayTextView;

    /**
     * classId 1 leaves every view field null. getRoot's default branch then returns dayTextView,
     * which stays null unless a caller assigns it.
     */
    public ItemReminderBinding() {
        this.classId = 1;
    }

    /**
     * classId 3. The root is the LinearLayout passed as dayTextView, while rootView holds a
     * ConstraintLayout; getRoot returns dayTextView for this id through its default branch.
     */
    public ItemReminderBinding(LinearLayout dayTextView, BeinTextView monthTextView, ConstraintLayout rootView, ImageView logoImageView, ImageView timeTextView, LinearLayout titleTextView, SwitchCompat reminderSeparatorView, TextView competitionTextView, BeinTextView removeButton) {
        this.classId = 3;
        this.dayTextView = dayTextView;
        this.monthTextView = monthTextView;
        this.rootView = rootView;
        this.logoImageView = logoImageView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
        this.reminderSeparatorView = reminderSeparatorView;
        this.competitionTextView = competitionTextView;
        this.removeButton = removeButton;
    }

    /**
     * classId 0. The ConstraintLayout root and each field receive the view of the same name.
     */
    public ItemReminderBinding(ConstraintLayout rootView, TextView competitionTextView, TextView dayTextView, ImageView logoImageView, TextView monthTextView, View reminderSeparatorView, ImageButton removeButton, TextView timeTextView, TextView titleTextView) {
        this.classId = 0;
        this.rootView = rootView;
        this.competitionTextView = competitionTextView;
        this.dayTextView = dayTextView;
        this.logoImageView = logoImageView;
        this.monthTextView = monthTextView;
        this.reminderSeparatorView = reminderSeparatorView;
        this.removeButton = removeButton;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * classId 2, built by inflate. rootView may be any ViewGroup, and getRoot casts it only to
     * ViewGroup.
     */
    public ItemReminderBinding(ViewGroup rootView, BeinTextView monthTextView, BeinTextView timeTextView, BeinTextView titleTextView, ImageView logoImageView, ImageView reminderSeparatorView, ImageView removeButton, TextView competitionTextView, TextView dayTextView) {
        this.classId = 2;
        this.rootView = rootView;
        this.monthTextView = monthTextView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
        this.logoImageView = logoImageView;
        this.reminderSeparatorView = reminderSeparatorView;
        this.removeButton = removeButton;
        this.competitionTextView = competitionTextView;
        this.dayTextView = dayTextView;
    }

    /**
     * The two-argument inflate attaches the inflated layout to parent, so every lookup below
     * searches parent and the binding's root is parent itself.
     */
    public static ItemReminderBinding inflate(LayoutInflater inflater, ConstraintLayout parent) {
        inflater.inflate(R.layout.item_category_vod_view, parent);


        final ConstraintLayout constraintLayout = parent;

        // id tracks the lookup in progress so the throw names the first child found missing. For
        // example, if btvTitle is absent, id stays R.id.btvTitle and the nest is left before any
        // later lookup runs.
        int id = R.id.btvDate;
        BeinTextView btvDate = (BeinTextView) ViewBindings.findChildViewById(constraintLayout, R.id.btvDate);
        if (btvDate != null) {

            id = R.id.btvSubtitle;
            BeinTextView btvSubtitle = (BeinTextView) ViewBindings.findChildViewById(constraintLayout, R.id.btvSubtitle);
            if (btvSubtitle != null) {

                id = R.id.btvTitle;
                BeinTextView btvTitle = (BeinTextView) ViewBindings.findChildViewById(constraintLayout, R.id.btvTitle);
                if (btvTitle != null) {

                    id = R.id.flContainer;
                    FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(constraintLayout, R.id.flContainer);
                    if (flContainer != null) {

                        id = R.id.ivAwayTeam;
                        ImageView ivAwayTeam = (ImageView) ViewBindings.findChildViewById(constraintLayout, R.id.ivAwayTeam);
                        if (ivAwayTeam != null) {

                            id = R.id.ivHomeTeam;
                            ImageView ivHomeTeam = (ImageView) ViewBindings.findChildViewById(constraintLayout, R.id.ivHomeTeam);
                            if (ivHomeTeam != null) {

                                id = R.id.ivPoster;
                                ImageView ivPoster = (ImageView) ViewBindings.findChildViewById(constraintLayout, R.id.ivPoster);
                                if (ivPoster != null) {

                                    id = R.id.llContent;
                                    LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(constraintLayout, R.id.llContent);
                                    if (llContent != null) {

                                        id = R.id.roundedFrameLayout;
                                        BeinRoundedFrameLayout roundedFrameLayout = (BeinRoundedFrameLayout) ViewBindings.findChildViewById(constraintLayout, R.id.roundedFrameLayout);
                                        if (roundedFrameLayout != null) {

                                            id = R.id.tvDuration;
                                            TextView tvDuration = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.tvDuration);
                                            if (tvDuration != null) {


                                                id = R.id.tvTag;
                                                TextView tvTag = (TextView) ViewBindings.findChildViewById(constraintLayout, R.id.tvTag);

                                                if (tvTag != null) {
                                                    // Resolves to the classId 2 constructor.
                                                    // monthTextView gets btvDate, timeTextView gets
                                                    // btvSubtitle, titleTextView gets btvTitle,
                                                    // logoImageView gets ivAwayTeam,
                                                    // reminderSeparatorView gets ivHomeTeam,
                                                    // removeButton gets ivPoster, competitionTextView
                                                    // gets tvDuration and dayTextView gets tvTag.
                                                    return new ItemReminderBinding(constraintLayout, btvDate, btvSubtitle, btvTitle, ivAwayTeam, ivHomeTeam, ivPoster, tvDuration, tvTag);

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String str = constraintLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public View getRoot() {
        // Each cast matches the root type its constructor accepted. Both classId 1 and 3 fall
        // through to the default branch and return dayTextView, not rootView.
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (ViewGroup) this.rootView;
            default:
                return (LinearLayout) this.dayTextView;
        }
    }
}
