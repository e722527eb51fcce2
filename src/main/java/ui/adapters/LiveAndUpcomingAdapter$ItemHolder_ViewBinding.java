/*
 * Wires each view field of a LiveAndUpcomingAdapter.ItemHolder to the view with the matching id
 * inside one inflated row, and later drops those references. The constructor keeps the holder and
 * fills all sixteen fields at once through ButterKnife's Utils, which fails with an exception when
 * a required id is absent from the row or the view has a different type. unbind reverses the
 * constructor, and it may run only once per binding: a second call throws because the stored
 * holder is already null.
 */
package ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class LiveAndUpcomingAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is non-null from construction until unbind, and that null state
     * is what lets unbind detect a repeated call.
     */
    private LiveAndUpcomingAdapter.ItemHolder target;

    /**
     * The source row must contain every id looked up below, so each row layout that the adapter
     * inflates for this holder needs all sixteen of them.
     */
    public LiveAndUpcomingAdapter$ItemHolder_ViewBinding(LiveAndUpcomingAdapter.ItemHolder target, View source) {
        this.target = target;

        target.logoHome = Utils.findRequiredViewAsType(source, R.id.logoHome, "field 'logoHome'", ImageView.class);
        target.logoAway = Utils.findRequiredViewAsType(source, R.id.logoAway, "field 'logoAway'", ImageView.class);
        target.homeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'homeName'", TextView.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'textViewDesc'", TextView.class);
        target.awayName = Utils.findRequiredViewAsType(source, R.id.tvAwayName, "field 'awayName'", TextView.class);
        target.leagueName = Utils.findRequiredViewAsType(source, R.id.tvLeagueName, "field 'leagueName'", TextView.class);
        // liveTag is looked up as a plain View with no cast, because the holder declares that
        // field as View and only toggles its visibility.
        target.liveTag = Utils.findRequiredView(source, R.id.liveTag, "field 'liveTag'");
        target.matchContainer = Utils.findRequiredViewAsType(source, R.id.containerMatch, "field 'matchContainer'", ConstraintLayout.class);
        target.checkBoxReminder = Utils.findRequiredViewAsType(source, R.id.checkBoxAlarm, "field 'checkBoxReminder'", CheckBox.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'textViewDate'", TextView.class);
        target.buttonMatchCentre = Utils.findRequiredViewAsType(source, R.id.buttonMatchCentre, "field 'buttonMatchCentre'", AppCompatButton.class);
        target.eventContainer = Utils.findRequiredViewAsType(source, R.id.containerEvent, "field 'eventContainer'", ConstraintLayout.class);
        target.containerDateAndMatchCentre = Utils.findRequiredViewAsType(source, R.id.layoutDateAndMatchCentre, "field 'containerDateAndMatchCentre'", ConstraintLayout.class);
        target.containerDate = Utils.findRequiredViewAsType(source, R.id.layoutDate, "field 'containerDate'", RelativeLayout.class);
        // The watch-now id is bound as a ConstraintLayout, not a button, so the adapter attaches
        // its click listener to a whole container.
        target.buttonWatchNow = Utils.findRequiredViewAsType(source, R.id.watchNowContainer, "field 'buttonWatchNow'", ConstraintLayout.class);
        target.prgsPlay = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'prgsPlay'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, so the holder is
        // released even though the references are reset afterwards.
        LiveAndUpcomingAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view reference is reset so the holder no longer keeps the row's views reachable
        // after unbinding.
        target.logoHome = null;
        target.logoAway = null;
        target.homeName = null;
        target.textViewDesc = null;
        target.awayName = null;
        target.leagueName = null;
        target.liveTag = null;
        target.matchContainer = null;
        target.checkBoxReminder = null;
        target.textViewDate = null;
        target.buttonMatchCentre = null;
        target.eventContainer = null;
        target.containerDateAndMatchCentre = null;
        target.containerDate = null;
        target.buttonWatchNow = null;
        target.prgsPlay = null;
    }
}
