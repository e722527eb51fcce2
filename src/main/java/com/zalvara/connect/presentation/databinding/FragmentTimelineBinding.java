/*
 * Inflates a timeline layout and collects its six required child views into final fields: a score
 * display, a spoiler prompt and button, a spoiler container, pre-match text and the event list.
 * inflate creates the tree under an optional parent and delegates to bind. bind checks each id in
 * a fixed order and returns a binding only when all six are present. If any is absent, bind throws
 * with the resource name of the first one missing, so the caller never receives a partly filled
 * binding.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.apac.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.SpoilerAskView;
import com.zalvara.connect.presentation.player.base.eventPage.view.ScoreView;
import com.google.android.material.button.MaterialButton;

public final class FragmentTimelineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnShowSpoiler;
    @NonNull
    public final TextView preMatchInfoView;
    @NonNull
    public final ScoreView scoreView;
    /**
     * Both spoilerAskView and spoilerLayout are required and held. Nothing in this class sets
     * which of them is visible.
     */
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

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls addView
     * on it. Passing a parent together with false still lets the inflater build the root's layout
     * params from the layout's attributes.
     */
    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants, not rootView itself, for each id. The result is either a
     * full binding or an exception naming the first missing view. Trace: if scoreView is absent,
     * btnShowSpoiler and preMatchInfoView are found, then the scoreView check breaks with id still
     * set to R.id.scoreView, and the spoiler views and list are never looked up.
     */
    @NonNull
    public static FragmentTimelineBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, so reaching the code below it means a
        // lookup failed and id holds that lookup's id.
        missingId: {
            id = R.id.btnShowSpoiler;
            MaterialButton btnShowSpoiler = ViewBindings.findChildViewById(rootView, id);
            if (btnShowSpoiler == null) {
                break missingId;
            }

            id = R.id.preMatchInfoView;
            TextView preMatchInfoView = ViewBindings.findChildViewById(rootView, id);
            if (preMatchInfoView == null) {
                break missingId;
            }

            id = R.id.scoreView;
            ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = R.id.spoilerAskView;
            SpoilerAskView spoilerAskView = ViewBindings.findChildViewById(rootView, id);
            if (spoilerAskView == null) {
                break missingId;
            }

            id = R.id.spoilerLayout;
            LinearLayout spoilerLayout = ViewBindings.findChildViewById(rootView, id);
            if (spoilerLayout == null) {
                break missingId;
            }

            id = R.id.timelineRecyclerView;
            RecyclerView timelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (timelineRecyclerView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the inflated layout's top element has to
            // be a ConstraintLayout or this throws ClassCastException.
            return new FragmentTimelineBinding((ConstraintLayout) rootView, btnShowSpoiler, preMatchInfoView, scoreView, spoilerAskView, spoilerLayout, timelineRecyclerView);
        }
        // A NullPointerException signals the missing required view, and its message carries the
        // resource name in package:id/name form, for example ending in id/scoreView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
