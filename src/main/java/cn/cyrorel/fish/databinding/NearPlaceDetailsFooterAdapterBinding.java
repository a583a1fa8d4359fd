/*
 * Binds the near_place_details_footer_adapter layout to typed references for its two required
 * children: a text view and an image view under a ConstraintLayout root. Both inflate overloads
 * create the layout and delegate to bind. bind builds the binding only when both children are
 * found, and otherwise throws a NullPointerException that names the missing one.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NearPlaceDetailsFooterAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nearDetailActionCount;

  @NonNull
  public final AppCompatImageView nearDetailActionIcon;

  private NearPlaceDetailsFooterAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nearDetailActionCount,
      @NonNull AppCompatImageView nearDetailActionIcon) {
    this.rootView = rootView;
    this.nearDetailActionCount = nearDetailActionCount;
    this.nearDetailActionIcon = nearDetailActionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearPlaceDetailsFooterAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearPlaceDetailsFooterAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so it happens at most once. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.near_place_details_footer_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearPlaceDetailsFooterAdapterBinding bind(@NonNull View rootView) {
    int id;
    // near_detail_action_count is checked first. If both children are absent, only its ID is
    // reported, because the break skips the icon lookup.
    missingId: {
      id = R.id.near_detail_action_count;
      AppCompatTextView nearDetailActionCount = ViewBindings.findChildViewById(rootView, id);
      if (nearDetailActionCount == null) {
        break missingId;
      }

      id = R.id.near_detail_action_icon;
      AppCompatImageView nearDetailActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearDetailActionIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NearPlaceDetailsFooterAdapterBinding((ConstraintLayout) rootView,
          nearDetailActionCount, nearDetailActionIcon);
    }
    // Runs only after a break; the stored ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
