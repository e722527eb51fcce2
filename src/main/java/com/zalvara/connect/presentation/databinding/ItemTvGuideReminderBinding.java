/*
 * Gives typed access to one saved-reminder row with a ConstraintLayout root. inflate inflates
 * detached, adds the row to the parent only when asked, then calls bind. bind finds eight children
 * by id in order and throws on the first missing one; otherwise it returns a binding whose fields
 * are all set.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * One saved reminder: date, channel logo, title, competition, time, a remove button and a day separator.
 */
public final class ItemTvGuideReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView competitionTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * An ImageView, not a Button; no listener is set here, so the caller attaches the remove action
   * to it.
   */
  @NonNull
  public final ImageView removeButton;

  /**
   * Plain View type, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View reminderSeparatorView;

  /**
   * Only bind calls this private constructor, after all eight lookups succeed.
   */
  private ItemTvGuideReminderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayTextView, @NonNull TextView monthTextView, @NonNull ImageView logoImageView, @NonNull TextView titleTextView, @NonNull TextView competitionTextView, @NonNull TextView timeTextView, @NonNull ImageView removeButton, @NonNull View reminderSeparatorView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.monthTextView = monthTextView;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
    this.competitionTextView = competitionTextView;
    this.timeTextView = timeTextView;
    this.removeButton = removeButton;
    this.reminderSeparatorView = reminderSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvGuideReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvGuideReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent out of the inflate result so that bind gets the row. The row
    // is attached on the next lines only when asked, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.item_tv_guide_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvGuideReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order; break leaves the block with id set to the first absent
    // child. For example, a missing titleTextView leaves id equal to R.id.titleTextView even
    // though dayTextView through logoImageView were found.
    missingId: {
      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.competitionTextView;
      TextView competitionTextView = ViewBindings.findChildViewById(rootView, id);
      if (competitionTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.reminderSeparatorView;
      View reminderSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (reminderSeparatorView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout root has that type; another root type
      // raises ClassCastException instead of the missing-view message.
      return new ItemTvGuideReminderBinding((ConstraintLayout) rootView, dayTextView, monthTextView, logoImageView, titleTextView, competitionTextView, timeTextView, removeButton, reminderSeparatorView);
    }
    // The exception names the missing view by resource name, not by number, so the message points
    // at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
