/*
 * Holds the views of the competition and team page, found by id once so a fragment can use the
 * fields directly. inflate inflates the layout detached, optionally attaches it, then calls bind.
 * bind looks up seven required views in order and fails on the first missing one with its resource
 * name. Both the constructor and rootView are public, so other code can build an instance from
 * views it already has, without the id checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;

/**
 * The competition and team page (fragment_competition): header with poster, logo and title, and
 * the tab pager below it.
 */
public final class CompetitionAndTeamBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BeinPager beinPager;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ConstraintLayout clTopContent;

    @NonNull
    public final ImageView ivCompetition;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tvTitle;

    public CompetitionAndTeamBinding(@NonNull CoordinatorLayout rootView, @NonNull BeinPager beinPager,
            @NonNull ImageButton btnBack, @NonNull ConstraintLayout clTopContent,
            @NonNull ImageView ivCompetition, @NonNull ImageView ivPoster,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.beinPager = beinPager;
        this.btnBack = btnBack;
        this.clTopContent = clTopContent;
        this.ivCompetition = ivCompetition;
        this.ivPoster = ivPoster;
        this.shimmerLayout = shimmerLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompetitionAndTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root stays detached and gets no
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompetitionAndTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; when attachToParent is true, the parent must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.fragment_competition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompetitionAndTeamBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id naming the view that
        // was not found.
        missingId: {
            id = R.id.beinPager;
            // The lookup's result is typed by the variable it is assigned to, so a view of another
            // class under this id fails with ClassCastException rather than going to the
            // missing-id path.
            BeinPager beinPager = ViewBindings.findChildViewById(rootView, id);
            if (beinPager == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.clTopContent;
            ConstraintLayout clTopContent = ViewBindings.findChildViewById(rootView, id);
            if (clTopContent == null) {
                break missingId;
            }

            id = R.id.ivCompetition;
            ImageView ivCompetition = ViewBindings.findChildViewById(rootView, id);
            if (ivCompetition == null) {
                break missingId;
            }

            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The layout's root must be a CoordinatorLayout, or this cast throws.
            return new CompetitionAndTeamBinding((CoordinatorLayout) rootView, beinPager, btnBack,
                    clTopContent, ivCompetition, ivPoster, shimmerLayout, tvTitle);
        }
        // For example, if tvTitle were absent after all earlier views were found, id is
        // R.id.tvTitle here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
