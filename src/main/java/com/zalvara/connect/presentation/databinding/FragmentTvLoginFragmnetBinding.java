/*
 * Inflates a TV login layout built around a QR code reader view and gathers its six required
 * children into one binding. inflate creates the tree and passes it to bind, which looks each id
 * up in order and throws on the first one that is missing. Two children are not stored as found.
 * The loadingView is wrapped in a MergedViewBinding, and the mainProgressBar root is wrapped in
 * the nested MainProgressBar holder, so callers reach both through those objects.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import android.widget.FrameLayout;
import com.zalvara.connect.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import app.binding.MergedViewBinding;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public final class FragmentTvLoginFragmnetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCloseButton;
    /**
     * Held as a plain View, so only the base View API is available through it without a cast.
     */
    @NonNull
    public final View ivSquaree;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final QRCodeReaderView qrdecoderview;


    @NonNull
    public final MaterialButton bnLogin;

    /**
     * Holder for the included progress bar layout; only that layout's root FrameLayout is exposed.
     */
    @NonNull
    public final MainProgressBar mainProgressBar;

    /** The included mainProgressBar layout. */
    public static final class MainProgressBar {
      @NonNull
      public final FrameLayout root;

      /**
       * Stores the included layout's root without looking up anything inside it.
       */
      public MainProgressBar(@NonNull FrameLayout root) {
        this.root = root;
      }
    }

    public FragmentTvLoginFragmnetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseButton, @NonNull View ivSquaree, @NonNull MergedViewBinding loadingView, @NonNull QRCodeReaderView qrdecoderview, @NonNull MaterialButton bnLogin, @NonNull MainProgressBar mainProgressBar) {
        this.rootView = rootView;
        this.ivCloseButton = ivCloseButton;
        this.ivSquaree = ivSquaree;
        this.loadingView = loadingView;
        this.qrdecoderview = qrdecoderview;
        this.bnLogin = bnLogin;
        this.mainProgressBar = mainProgressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. With false, a
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static FragmentTvLoginFragmnetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_login_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvLoginFragmnetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break lands just past this block. The return is the only way out on success, so the
    // throw below runs only for a missing id.
    missingId: {
      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivSquaree;
      View ivSquaree = ViewBindings.findChildViewById(rootView, id);
      if (ivSquaree == null) {
        break missingId;
      }

      // Looked up as a plain View and wrapped only at construction, so this check is on the raw
      // view.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.qrdecoderview;
      QRCodeReaderView qrdecoderview = ViewBindings.findChildViewById(rootView, id);
      if (qrdecoderview == null) {
        break missingId;
      }

      id = R.id.bnLogin;
      MaterialButton bnLogin = ViewBindings.findChildViewById(rootView, id);
      if (bnLogin == null) {
        break missingId;
      }

      // Only the included layout's root must exist; nothing inside it is searched for.
      id = R.id.mainProgressBar;
      FrameLayout mainProgressBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBarRoot == null) {
        break missingId;
      }


      // The cast requires the inflated root to be a ConstraintLayout. The same found loadingView
      // object is passed as both view arguments of MergedViewBinding, after the leading 0.
      return new FragmentTvLoginFragmnetBinding((ConstraintLayout) rootView, ivCloseButton, ivSquaree, new MergedViewBinding(0, loadingView, loadingView), qrdecoderview, bnLogin, new MainProgressBar(mainProgressBarRoot));
    }
    // Reached only after a break. id still holds the failed lookup's id, so the message names that
    // view, for example ending in id/qrdecoderview when the reader view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
