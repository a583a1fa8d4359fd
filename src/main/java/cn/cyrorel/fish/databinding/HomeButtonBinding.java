package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.cyrorel.fish.R;

import com.google.android.material.card.MaterialCardView;

import p2.b_2;
import p2.c_2;

/**
 * Binding for home_button, whose root card is exposed both as the root and as homeCheckIn.
 */
public final class HomeButtonBinding implements b_2 {
  @e0_2
  private final MaterialCardView rootView;

  @e0_2
  public final AppCompatImageView homeButtonImage;

  @e0_2
  public final AppCompatTextView homeButtonText;

  @e0_2
  public final MaterialCardView homeCheckIn;

  private HomeButtonBinding(@e0_2 MaterialCardView rootView,
      @e0_2 AppCompatImageView homeButtonImage, @e0_2 AppCompatTextView homeButtonText,
      @e0_2 MaterialCardView homeCheckIn) {
    this.rootView = rootView;
    this.homeButtonImage = homeButtonImage;
    this.homeButtonText = homeButtonText;
    this.homeCheckIn = homeCheckIn;
  }

  @Override
  @e0_2
  public MaterialCardView getRoot() {
    return rootView;
  }

  @e0_2
  public static HomeButtonBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static HomeButtonBinding inflate(@e0_2 LayoutInflater inflater, @g0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the card itself rather than the parent.
    View root = inflater.inflate(R.layout.home_button, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static HomeButtonBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Only the image and text are looked up; the card is not searched for, so it can never be
      // reported missing.
      id = R.id.home_button_image;
      AppCompatImageView homeButtonImage = c_2.a(rootView, id);
      if (homeButtonImage == null) {
        break missingId;
      }

      id = R.id.home_button_text;
      AppCompatTextView homeButtonText = c_2.a(rootView, id);
      if (homeButtonText == null) {
        break missingId;
      }

      // homeCheckIn is the root itself, so it and getRoot() always return the same object; a
      // non-card root throws ClassCastException here.
      MaterialCardView homeCheckIn = (MaterialCardView) rootView;

      return new HomeButtonBinding((MaterialCardView) rootView, homeButtonImage, homeButtonText,
          homeCheckIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
