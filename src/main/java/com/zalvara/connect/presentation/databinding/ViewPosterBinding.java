/*
 * Gathers the views of one poster layout behind a single binding type, so several poster widgets
 * share the same field names. Each constructor fills the same ten view slots from a different
 * widget set and records in classId which root type it was built with. getRoot later reads that
 * value to cast rootView back to the matching poster class. Because a slot can hold a different
 * widget kind depending on the constructor, callers must know which constructor built an instance
 * before casting a field.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.PlayerPosterView;
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView;
import com.zalvara.connect.presentation.poster.horizontal.RecentlyLiveHorizontalPosterView;
import com.zalvara.connect.presentation.poster.horizontal.UpcomingLiveHorizontalPosterView;
import com.zalvara.connect.presentation.poster.vertical.UpcomingLiveGridPosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewPosterBinding implements ViewBinding {
    /**
     * Selects the root cast in getRoot. The first three constructors fix it at 0, 1 and 3, while
     * the last one takes it as an argument, so 2 or any other value can only come from there.
     */
    public final int classId;
    public final ConstraintLayout rootView;
    public final TextView liveTagView;
    public final TextView scoreTextView;
    public final TextView startTimeTextView;
    /**
     * Typed as View because it receives a TextView from the first and third constructors but a
     * ConstraintLayout from the second and fourth.
     */
    public final View titleSubTextView;
    public final ImageView awayTeamImageView;
    public final ImageView homeTeamImageView;
    public final ImageView posterImageView;
    /**
     * Holds a TextView from the first and third constructors and a LinearLayout from the other
     * two, hence the View type.
     */
    public final View titleTextView;
    /**
     * Receives a MaterialButton, a BeinRoundedFrameLayout or a BeinTextView depending on the
     * constructor, so code needing button behaviour must check classId before casting.
     */
    public final View scoreButton;

    /**
     * Player poster form with classId 0; assigning PlayerPosterView to rootView compiles only
     * because it is a ConstraintLayout.
     */
    public ViewPosterBinding(PlayerPosterView playerPosterView, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, MaterialButton materialButton, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.classId = 0;
        this.rootView = playerPosterView;
        this.awayTeamImageView = imageView;
        this.homeTeamImageView = imageView2;
        this.liveTagView = textView;
        this.posterImageView = imageView3;
        this.scoreButton = materialButton;
        this.scoreTextView = textView2;
        this.startTimeTextView = textView3;
        this.titleSubTextView = textView4;
        this.titleTextView = textView5;
    }

    public ViewPosterBinding(LiveNowHorizontalPosterView liveNowHorizontalPosterView, BeinTextView beinTextView, BeinTextView beinTextView2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, LinearLayout linearLayout, BeinRoundedFrameLayout beinRoundedFrameLayout) {
        this.classId = 1;
        this.rootView = liveNowHorizontalPosterView;
        this.scoreTextView = beinTextView;
        this.startTimeTextView = beinTextView2;
        this.titleSubTextView = constraintLayout;
        this.awayTeamImageView = imageView;
        this.homeTeamImageView = imageView2;
        this.posterImageView = imageView3;
        this.liveTagView = textView;
        this.titleTextView = linearLayout;
        this.scoreButton = beinRoundedFrameLayout;
    }

    public ViewPosterBinding(UpcomingLiveGridPosterView upcomingLiveGridPosterView, BeinTextView beinTextView, BeinTextView beinTextView2, BeinTextView beinTextView3, BeinTextView beinTextView4, BeinTextView beinTextView5, ImageView imageView, ImageView imageView2, ImageView imageView3, BeinTextView beinTextView6) {
        this.classId = 3;
        this.rootView = upcomingLiveGridPosterView;
        this.liveTagView = beinTextView;
        this.scoreTextView = beinTextView2;
        this.startTimeTextView = beinTextView3;
        this.titleSubTextView = beinTextView4;
        this.titleTextView = beinTextView5;
        this.awayTeamImageView = imageView;
        this.homeTeamImageView = imageView2;
        this.posterImageView = imageView3;
        this.scoreButton = beinTextView6;
    }

    /**
     * Generic form for roots passed as a plain ConstraintLayout. getRoot throws a
     * ClassCastException unless the root really is the class mapped to i; for example, i = 2 needs
     * a RecentlyLiveHorizontalPosterView.
     */
    public ViewPosterBinding(ConstraintLayout constraintLayout, BeinTextView beinTextView, BeinTextView beinTextView2, BeinTextView beinTextView3, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, BeinRoundedFrameLayout beinRoundedFrameLayout, int i) {
        this.classId = i;
        this.rootView = constraintLayout;
        this.liveTagView = beinTextView;
        this.scoreTextView = beinTextView2;
        this.startTimeTextView = beinTextView3;
        this.titleSubTextView = constraintLayout2;
        this.awayTeamImageView = imageView;
        this.homeTeamImageView = imageView2;
        this.posterImageView = imageView3;
        this.titleTextView = linearLayout;
        this.scoreButton = beinRoundedFrameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The cast only narrows the static type. Any value outside 0 to 3, for example 4, falls to
        // the default branch and expects an UpcomingLiveHorizontalPosterView.
        switch (this.classId) {
            case 0:
                return (PlayerPosterView) this.rootView;
            case 1:
                return (LiveNowHorizontalPosterView) this.rootView;
            case 2:
                return (RecentlyLiveHorizontalPosterView) this.rootView;
            case 3:
                return (UpcomingLiveGridPosterView) this.rootView;
            default:
                return (UpcomingLiveHorizontalPosterView) this.rootView;
        }
    }
}
