package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import p2.b_2;
import p2.c_2;

/**
 * Holds the header and image of home_compass_dialog under a ConstraintLayout root.
 */
public final class HomeCompassDialogBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final TextView homeCompassHeader;

  @e0_2
  public final ImageView homeCompassImage;

  private HomeCompassDialogBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 TextView homeCompassHeader, @e0_2 ImageView homeCompassImage) {
    this.rootView = rootView;
    this.homeCompassHeader = homeCompassHeader;
    this.homeCompassImage = homeCompassImage;
  }

  @Override
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static HomeCompassDialogBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static HomeCompassDialogBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and lets the optional parent supply layout params; attachment happens by
    // hand below.
    View root = inflater.inflate(R.layout.home_compass_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static HomeCompassDialogBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // The header is checked first, so if both views are missing the error names
      // home_compass_header.
      id = R.id.home_compass_header;
      TextView homeCompassHeader = c_2.a(rootView, id);
      if (homeCompassHeader == null) {
        break missingId;
      }

      id = R.id.home_compass_image;
      ImageView homeCompassImage = c_2.a(rootView, id);
      if (homeCompassImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after both lookups
      // succeed.
      return new HomeCompassDialogBinding((ConstraintLayout) rootView, homeCompassHeader,
          homeCompassImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
