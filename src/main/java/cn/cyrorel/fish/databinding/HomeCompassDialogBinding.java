/*
 * Binds the home_compass_dialog layout: a ConstraintLayout with a header TextView and an
 * ImageView. bind finds both by id and returns a binding holding them, or throws naming the first
 * one absent. Both inflate methods reach bind with the inflated root.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeCompassDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeCompassHeader;

  @NonNull
  public final ImageView homeCompassImage;

  private HomeCompassDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeCompassHeader, @NonNull ImageView homeCompassImage) {
    this.rootView = rootView;
    this.homeCompassHeader = homeCompassHeader;
    this.homeCompassImage = homeCompassImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCompassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for it while leaving it detached
    // until the check below.
    View root = inflater.inflate(R.layout.home_compass_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompassDialogBinding bind(@NonNull View rootView) {
    int id;
    // The header is searched first; if it is missing, the break leaves id at home_compass_header
    // and the image is never looked up.
    missingId: {
      id = R.id.home_compass_header;
      TextView homeCompassHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeCompassHeader == null) {
        break missingId;
      }

      id = R.id.home_compass_image;
      ImageView homeCompassImage = ViewBindings.findChildViewById(rootView, id);
      if (homeCompassImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HomeCompassDialogBinding((ConstraintLayout) rootView, homeCompassHeader,
          homeCompassImage);
    }
    // Uses the id left by the failed lookup to build a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
