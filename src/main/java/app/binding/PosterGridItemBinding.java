/*
 * Holds references to the views of a grid poster item, built by inflating a layout and finding
 * each required child by id. inflate leaves the new view detached from the parent; the parent only
 * supplies layout parameters. If any required child is missing, inflate throws a
 * NullPointerException naming the first missing id and returns nothing. This class has a single
 * shape, so getRoot simply returns the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PosterGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView metaView;

  @NonNull
  public final TextView textView5;

  /**
   * Takes views already found; the parameter order must stay in step with the argument list at the
   * end of inflate, since several neighbours share a class and a swap would still compile.
   */
  public PosterGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout3, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2,
      @NonNull View divider, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView metaView,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.frameLayout3 = frameLayout3;
    this.contentLayout = contentLayout;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.metaView = metaView;
    this.textView5 = textView5;
  }

  @NonNull
  public static PosterGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the inflated view out of the parent, so the caller must add getRoot to a
    // container. A non-null parent still lets the root's layout attributes be turned into matching
    // layout parameters; with null they are not applied.
    View rootView = inflater.inflate(2131558642, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break skips the return and falls to the throw below. For example, if the lookups up to
    // imageButton succeed and imageButton2 is null, id holds that lookup's value and the message
    // names it.
    missingId: {
      id = 2131361947;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362201;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362769;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = 2131362820;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363027;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131363072;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = 2131363074;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException at this point. This same object is passed below as both rootView and
      // infoLayout.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = 2131363272;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363273;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363340;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131363404;
      TextView metaView = ViewBindings.findChildViewById(rootView, id);
      if (metaView == null) {
        break missingId;
      }

      id = 2131363406;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the
      // lookups.
      return new PosterGridItemBinding(infoLayout, frameLayout, imageView, frameLayout3,
          contentLayout, imageButton, imageButton2, divider, infoLayout, titleView, subtitleView,
          metaView, textView5);
    }
    // getResourceName gives the readable package:type/entry name of the failed id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
