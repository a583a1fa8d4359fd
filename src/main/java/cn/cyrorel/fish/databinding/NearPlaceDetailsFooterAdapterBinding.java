package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import p2.b_2;
import p2.c_2;

/**
 * Two views of near_place_details_footer_adapter. bind returns only when both are found, so
 * neither field is null.
 */
public final class NearPlaceDetailsFooterAdapterBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final AppCompatTextView nearDetailActionCount;

  @e0_2
  public final AppCompatImageView nearDetailActionIcon;

  private NearPlaceDetailsFooterAdapterBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 AppCompatTextView nearDetailActionCount,
      @e0_2 AppCompatImageView nearDetailActionIcon) {
    this.rootView = rootView;
    this.nearDetailActionCount = nearDetailActionCount;
    this.nearDetailActionIcon = nearDetailActionIcon;
  }

  @Override
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static NearPlaceDetailsFooterAdapterBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static NearPlaceDetailsFooterAdapterBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.near_place_details_footer_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static NearPlaceDetailsFooterAdapterBinding bind(@e0_2 View rootView) {
    int id;
    // A missing count view is reported before the icon is looked up, because id holds the first
    // failed lookup.
    missingId: {
      id = R.id.near_detail_action_count;
      AppCompatTextView nearDetailActionCount = c_2.a(rootView, id);
      if (nearDetailActionCount == null) {
        break missingId;
      }

      id = R.id.near_detail_action_icon;
      AppCompatImageView nearDetailActionIcon = c_2.a(rootView, id);
      if (nearDetailActionIcon == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or the cast throws.
      return new NearPlaceDetailsFooterAdapterBinding((ConstraintLayout) rootView,
          nearDetailActionCount, nearDetailActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
