/*
 * Connects MatchPresenterFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id under source and casts it, and
 * Utils.findRequiredViewAsType throws if an id is missing or has another type, naming the quoted
 * field in the message. unbind nulls every field so the fragment holds no views after it; a second
 * call finds target null and throws IllegalStateException.
 */
package ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class MatchPresenterFragment_ViewBinding implements Unbinder {
  private MatchPresenterFragment target;

  public MatchPresenterFragment_ViewBinding(MatchPresenterFragment target, View source) {
    this.target = target;

    target.txtLeagueName = Utils.findRequiredViewAsType(source, R.id.txtLeagueName, "field 'txtLeagueName'", TextView.class);
    target.imgHomeTeam = Utils.findRequiredViewAsType(source, R.id.imgHomeTeam, "field 'imgHomeTeam'", ImageView.class);
    target.imgAwayTeam = Utils.findRequiredViewAsType(source, R.id.imgAwayTeam, "field 'imgAwayTeam'", ImageView.class);
    target.txtHomeTeam = Utils.findRequiredViewAsType(source, R.id.txtHomeTeam, "field 'txtHomeTeam'", TextView.class);
    target.txtAwayTeam = Utils.findRequiredViewAsType(source, R.id.txtAwayTeam, "field 'txtAwayTeam'", TextView.class);
    target.txtCounter = Utils.findRequiredViewAsType(source, R.id.txtCounter, "field 'txtCounter'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // The btnStart id fills the btnStartOver field.
    target.btnStartOver = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStartOver'", Button.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchPresenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLeagueName = null;
    target.imgHomeTeam = null;
    target.imgAwayTeam = null;
    target.txtHomeTeam = null;
    target.txtAwayTeam = null;
    target.txtCounter = null;
    target.btnContinue = null;
    target.btnStartOver = null;
    target.txtStartTime = null;
  }
}
