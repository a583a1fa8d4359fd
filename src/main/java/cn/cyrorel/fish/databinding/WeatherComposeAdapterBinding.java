/*
 * Binds the weather_compose_adapter layout, holding its ConstraintLayout root and two
 * AppCompatTextView views. inflate builds the layout and hands the root to bind. bind finds the
 * label view first and then the value view, and throws with the first missing id if either one is
 * absent.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherComposeAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView wcaLabel;

  @NonNull
  public final AppCompatTextView wcaValue;

  private WeatherComposeAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView wcaLabel, @NonNull AppCompatTextView wcaValue) {
    this.rootView = rootView;
    this.wcaLabel = wcaLabel;
    this.wcaValue = wcaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherComposeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, since addView is called on it
   * directly; the inflated root is what gets bound in both cases.
   */
  @NonNull
  public static WeatherComposeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_compose_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherComposeAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failing id out of this block to the
    // error message.
    missingId: {
      id = R.id.wca_label;
      AppCompatTextView wcaLabel = ViewBindings.findChildViewById(rootView, id);
      if (wcaLabel == null) {
        break missingId;
      }

      // Tried only after wca_label was found, so a missing label is always reported ahead of a
      // missing value.
      id = R.id.wca_value;
      AppCompatTextView wcaValue = ViewBindings.findChildViewById(rootView, id);
      if (wcaValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new WeatherComposeAdapterBinding((ConstraintLayout) rootView, wcaLabel, wcaValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
