/*
 * Binds the home_button layout, a MaterialCardView holding an image and a text view. bind looks up
 * the image and the text by id, then takes the card itself as the third view, so only those two
 * lookups can fail. The inflate overloads feed their result into bind, and getRoot returns the
 * same card.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.cyrorel.fish.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView homeButtonImage;

  @NonNull
  public final AppCompatTextView homeButtonText;

  /**
   * Refers to the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final MaterialCardView homeCheckIn;

  private HomeButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView homeButtonImage, @NonNull AppCompatTextView homeButtonText,
      @NonNull MaterialCardView homeCheckIn) {
    this.rootView = rootView;
    this.homeButtonImage = homeButtonImage;
    this.homeButtonText = homeButtonText;
    this.homeCheckIn = homeCheckIn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here; the card is added below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.home_button, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers must pass one together with
      // the flag.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break names the view not found; home_button_image is
    // checked before home_button_text.
    missingId: {
      id = R.id.home_button_image;
      AppCompatImageView homeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonImage == null) {
        break missingId;
      }

      id = R.id.home_button_text;
      AppCompatTextView homeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonText == null) {
        break missingId;
      }

      // No lookup or null check: the root is used as this view, so the cast is the only
      // requirement and fails if the root is not a MaterialCardView.
      MaterialCardView homeCheckIn = (MaterialCardView) rootView;

      return new HomeButtonBinding((MaterialCardView) rootView, homeButtonImage, homeButtonText,
          homeCheckIn);
    }
    // Only home_button_image or home_button_text can reach this line, as the root-based field has
    // no failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
