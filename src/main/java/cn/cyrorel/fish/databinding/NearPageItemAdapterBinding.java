package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.cyrorel.fish.R;

import com.google.android.material.chip.ChipGroup;

import p2.b_2;
import p2.c_2;

/**
 * Binding for one near_page_item_adapter card. bind throws rather than return a binding with a
 * missing view, so all seven fields are non-null.
 */
public final class NearPageItemAdapterBinding implements b_2 {
  @e0_2
  private final CardView rootView;

  @e0_2
  public final ChipGroup chipGroup;

  @e0_2
  public final AppCompatTextView complement;

  @e0_2
  public final AppCompatImageView cover;

  @e0_2
  public final AppCompatTextView distance;

  @e0_2
  public final AppCompatImageView lock;

  @e0_2
  public final RatingBar ratingBar;

  @e0_2
  public final AppCompatTextView region;

  private NearPageItemAdapterBinding(@e0_2 CardView rootView,
      @e0_2 ChipGroup chipGroup, @e0_2 AppCompatTextView complement,
      @e0_2 AppCompatImageView cover, @e0_2 AppCompatTextView distance,
      @e0_2 AppCompatImageView lock, @e0_2 RatingBar ratingBar,
      @e0_2 AppCompatTextView region) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.complement = complement;
    this.cover = cover;
    this.distance = distance;
    this.lock = lock;
    this.ratingBar = ratingBar;
    this.region = region;
  }

  @Override
  @e0_2
  public CardView getRoot() {
    return rootView;
  }

  @e0_2
  public static NearPageItemAdapterBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static NearPageItemAdapterBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. addView attaches only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.near_page_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static NearPageItemAdapterBinding bind(@e0_2 View rootView) {
    int id;
    // On a miss, id still holds the failed lookup, so the message names the first absent view in
    // this order.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = c_2.a(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.complement;
      AppCompatTextView complement = c_2.a(rootView, id);
      if (complement == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = c_2.a(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.distance;
      AppCompatTextView distance = c_2.a(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = c_2.a(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = c_2.a(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.region;
      AppCompatTextView region = c_2.a(rootView, id);
      if (region == null) {
        break missingId;
      }

      // The card root is cast, so rootView must be this layout's CardView. complement, distance
      // and region share a type, as do cover and lock, so the compiler does not check their
      // argument order.
      return new NearPageItemAdapterBinding((CardView) rootView, chipGroup, complement, cover,
          distance, lock, ratingBar, region);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
