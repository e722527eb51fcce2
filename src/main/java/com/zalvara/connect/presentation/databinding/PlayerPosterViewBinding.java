/*
 * Binds the poster text and image of player_poster, whose views are inflated straight into the
 * parent, so the parent is the binding's root. inflate attaches the layout and then binds the
 * parent. bind looks up content before posterImageView and throws a NullPointerException naming
 * the first one missing.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.apac.R;

/**
 * Binding of player_poster, a merge layout inflated into the PlayerPosterView.
 */
public final class PlayerPosterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView posterImageView;

  private PlayerPosterViewBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull ImageView posterImageView) {
    this.rootView = rootView;
    this.content = content;
    this.posterImageView = posterImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPosterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, inflate attaches the layout's views to it and returns the parent, so
    // bind must search the parent.
    inflater.inflate(R.layout.player_poster, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerPosterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.posterImageView;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // rootView is stored as passed, so getRoot returns the same view that bind was handed.
      return new PlayerPosterViewBinding(rootView, content, posterImageView);
    }
    // If content is found but posterImageView is not, id holds the posterImageView id and the
    // message ends with <package>:id/posterImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
