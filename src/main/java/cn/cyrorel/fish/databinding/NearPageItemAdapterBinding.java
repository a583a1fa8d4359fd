/*
 * Binds one inflated near_page_item_adapter layout, with a CardView root, to typed references for
 * its seven required child views. The layout can be inflated into a parent or bound to an existing
 * view. bind checks every child in a fixed order and either returns a complete binding or throws
 * before any object is made. Because construction goes only through bind, no field of a returned
 * binding is ever null.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.cyrorel.fish.R;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every reference is final and is set once by the private constructor.
 */
public final class NearPageItemAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView complement;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView region;

  private NearPageItemAdapterBinding(@NonNull CardView rootView,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView complement,
      @NonNull AppCompatImageView cover, @NonNull AppCompatTextView distance,
      @NonNull AppCompatImageView lock, @NonNull RatingBar ratingBar,
      @NonNull AppCompatTextView region) {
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
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NearPageItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearPageItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the card layout parameters suited to that parent, but it
    // is not attached there. Attaching happens only through the explicit addView when asked. With
    // attachToParent true and a null parent, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.near_page_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearPageItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id just before its lookup, so breaking out of the block carries the
    // failing ID to the error path. For example, if chip_group, complement and cover are found but
    // distance is not, id equals R.id.distance, and lock, rating_bar and region are never
    // searched.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.complement;
      AppCompatTextView complement = ViewBindings.findChildViewById(rootView, id);
      if (complement == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.distance;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.region;
      AppCompatTextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a CardView, or the cast
      // throws ClassCastException.
      return new NearPageItemAdapterBinding((CardView) rootView, chipGroup, complement, cover,
          distance, lock, ratingBar, region);
    }
    // Converts the numeric ID to its resource name, so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
