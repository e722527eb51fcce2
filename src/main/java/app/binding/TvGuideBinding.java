/*
 * Holds typed references to the TV guide screen's views from layout tv_guide. bind resolves eleven
 * ids from one array in a loop and stops at the first one not found with a NullPointerException
 * naming it. It then casts each found view by position and passes it to the public constructor.
 * The alias fields share their object with another field, so a change made through one is seen
 * through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * Binding of the TV guide screen (layout tv_guide). The day strip is tvDatesRecyclerView, also
 * reached as daysRecycler; the hour strip is tvHoursRecyclerView, also reached as hoursRecycler
 * and recyclerView. The programmes list lives in fragmentContainerView.
 */
public final class TvGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final FrameLayout fragmentContainerView;
    /**
     * Typed as a plain View. bind passes it without a cast, so any view type under headerView is
     * accepted.
     */
    @NonNull
    public final View headerView;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final ImageButton reminderToggle;
    @NonNull
    public final ConstraintLayout tvGuideClContainer;
    @NonNull
    public final TextView tvGuideEpgCounterTextView;
    @NonNull
    public final RecyclerView tvDatesRecyclerView;
    @NonNull
    public final RecyclerView daysRecycler;
    @NonNull
    public final RecyclerView tvHoursRecyclerView;
    @NonNull
    public final RecyclerView hoursRecycler;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A separate view from monthText: bind fills this field from R.id.tv_month_text and monthText
     * from R.id.monthText.
     */
    @NonNull
    public final TextView tvMonthText;

    /**
     * Takes twelve views. The alias fields have no parameters of their own and are filled from
     * tvDatesRecyclerView and tvHoursRecyclerView. Nothing here checks for null, so a caller other
     * than bind must supply non-null views itself.
     */
    public TvGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
            @NonNull TextView dayText, @NonNull FrameLayout fragmentContainerView,
            @NonNull View headerView, @NonNull TextView monthText,
            @NonNull ImageButton reminderToggle, @NonNull ConstraintLayout tvGuideClContainer,
            @NonNull TextView tvGuideEpgCounterTextView, @NonNull RecyclerView tvDatesRecyclerView,
            @NonNull RecyclerView tvHoursRecyclerView, @NonNull TextView tvMonthText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dayText = dayText;
        this.fragmentContainerView = fragmentContainerView;
        this.headerView = headerView;
        this.monthText = monthText;
        this.reminderToggle = reminderToggle;
        this.tvGuideClContainer = tvGuideClContainer;
        this.tvGuideEpgCounterTextView = tvGuideEpgCounterTextView;
        this.tvDatesRecyclerView = tvDatesRecyclerView;
        this.daysRecycler = tvDatesRecyclerView;
        this.tvHoursRecyclerView = tvHoursRecyclerView;
        this.hoursRecycler = tvHoursRecyclerView;
        this.recyclerView = tvHoursRecyclerView;
        this.tvMonthText = tvMonthText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TvGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tv_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvGuideBinding bind(@NonNull View rootView) {
        // The array order is the contract: the constructor call below reads v by index. For
        // example, index 2 (fragment_container_view) is cast to FrameLayout for
        // fragmentContainerView. Inserting an id shifts every later index.
        int[] ids = {R.id.backButton, R.id.dayText, R.id.fragment_container_view, R.id.headerView,
                R.id.monthText, R.id.reminderToggle, R.id.tvGuideClContainer,
                R.id.tvGuideEpgCounterTextView, R.id.tvDatesRecyclerView, R.id.tvHoursRecyclerView,
                R.id.tv_month_text};
        View[] v = new View[ids.length];
        // Stops at the first missing id in array order, so later ids are never looked up. If
        // backButton and dayText are both absent, only backButton is reported.
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (v[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts run only after all eleven lookups succeed. A view of the wrong type fails here
        // with ClassCastException, not with the missing-view exception.
        return new TvGuideBinding((ConstraintLayout) rootView, (ImageButton) v[0], (TextView) v[1],
                (FrameLayout) v[2], v[3], (TextView) v[4], (ImageButton) v[5],
                (ConstraintLayout) v[6], (TextView) v[7], (RecyclerView) v[8], (RecyclerView) v[9],
                (TextView) v[10]);
    }
}
