/*
 * Gives typed access to the rating bar and its label in the place_publish_rating_adapter layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate that layout and pass the root
 * to bind, which finds the two children by id and builds the instance only when both exist;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlacePublishRatingAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingName;

  private PlacePublishRatingAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingName) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingName = ratingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePublishRatingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePublishRatingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; a given parent only
    // supplies LayoutParams, and attachToParent true with a null parent throws
    // NullPointerException on the next line.
    View root = inflater.inflate(R.layout.place_publish_rating_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePublishRatingAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rating_bar is checked before rating_name, so if both are absent the error names
      // rating_bar.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_name;
      TextView ratingName = ViewBindings.findChildViewById(rootView, id);
      if (ratingName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when both children
      // were found.
      return new PlacePublishRatingAdapterBinding((ConstraintLayout) rootView, ratingBar,
          ratingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
