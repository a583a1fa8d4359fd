/*
 * Holds typed references to the views of the weather_fragment layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by resource ID in a fixed
 * order and then either builds the binding through the private constructor or throws, naming the
 * first ID it could not find. getRoot returns that root as a FrameLayout for the caller to use as
 * its content view.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;
import cn.cyrorel.fish.ui.weather.WaveProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of weather_fragment, found once in bind. An instance exists only when every lookup
 * succeeded, so no field is ever null.
 */
public final class WeatherFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvNoLocationEnable;

  @NonNull
  public final TextView tvNoLocationPermission;

  @NonNull
  public final ImageView wfBg;

  @NonNull
  public final RecyclerView wfCompose;

  @NonNull
  public final RecyclerView wfDaily;

  @NonNull
  public final TextView wfDate;

  @NonNull
  public final ImageView wfEffect;

  @NonNull
  public final RecyclerView wfHourly;

  @NonNull
  public final TextView wfLocation;

  @NonNull
  public final TextView wfOverview;

  @NonNull
  public final TextView wfTemp;

  @NonNull
  public final WaveProgressView wfWave;

  /**
   * Private, so bind is the only way to get an instance, and it passes every view only after
   * checking it.
   */
  private WeatherFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull TextView tvNoLocationEnable, @NonNull TextView tvNoLocationPermission,
      @NonNull ImageView wfBg, @NonNull RecyclerView wfCompose, @NonNull RecyclerView wfDaily,
      @NonNull TextView wfDate, @NonNull ImageView wfEffect, @NonNull RecyclerView wfHourly,
      @NonNull TextView wfLocation, @NonNull TextView wfOverview, @NonNull TextView wfTemp,
      @NonNull WaveProgressView wfWave) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.tvNoLocationEnable = tvNoLocationEnable;
    this.tvNoLocationPermission = tvNoLocationPermission;
    this.wfBg = wfBg;
    this.wfCompose = wfCompose;
    this.wfDaily = wfDaily;
    this.wfDate = wfDate;
    this.wfEffect = wfEffect;
    this.wfHourly = wfHourly;
    this.wfLocation = wfLocation;
    this.wfOverview = wfOverview;
    this.wfTemp = wfTemp;
    this.wfWave = wfWave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search the wrong view; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.weather_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so the error path after it can still read the last ID
    // that was tried.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; only passing every
    // check reaches the return inside it.
    missingId: {
      id = R.id.top_layout;
      // The generic return type is inferred from the local variable, so a view of another class
      // here fails with a ClassCastException rather than giving null.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_location_enable;
      TextView tvNoLocationEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocationEnable == null) {
        break missingId;
      }

      id = R.id.tv_no_location_Permission;
      TextView tvNoLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocationPermission == null) {
        break missingId;
      }

      id = R.id.wf_bg;
      ImageView wfBg = ViewBindings.findChildViewById(rootView, id);
      if (wfBg == null) {
        break missingId;
      }

      id = R.id.wf_compose;
      RecyclerView wfCompose = ViewBindings.findChildViewById(rootView, id);
      if (wfCompose == null) {
        break missingId;
      }

      id = R.id.wf_daily;
      RecyclerView wfDaily = ViewBindings.findChildViewById(rootView, id);
      if (wfDaily == null) {
        break missingId;
      }

      id = R.id.wf_date;
      TextView wfDate = ViewBindings.findChildViewById(rootView, id);
      if (wfDate == null) {
        break missingId;
      }

      id = R.id.wf_effect;
      ImageView wfEffect = ViewBindings.findChildViewById(rootView, id);
      if (wfEffect == null) {
        break missingId;
      }

      id = R.id.wf_hourly;
      RecyclerView wfHourly = ViewBindings.findChildViewById(rootView, id);
      if (wfHourly == null) {
        break missingId;
      }

      id = R.id.wf_location;
      TextView wfLocation = ViewBindings.findChildViewById(rootView, id);
      if (wfLocation == null) {
        break missingId;
      }

      id = R.id.wf_overview;
      TextView wfOverview = ViewBindings.findChildViewById(rootView, id);
      if (wfOverview == null) {
        break missingId;
      }

      id = R.id.wf_temp;
      TextView wfTemp = ViewBindings.findChildViewById(rootView, id);
      if (wfTemp == null) {
        break missingId;
      }

      id = R.id.wf_wave;
      WaveProgressView wfWave = ViewBindings.findChildViewById(rootView, id);
      if (wfWave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new WeatherFragmentBinding((FrameLayout) rootView, topLayout, tvNoLocationEnable,
          tvNoLocationPermission, wfBg, wfCompose, wfDaily, wfDate, wfEffect, wfHourly, wfLocation,
          wfOverview, wfTemp, wfWave);
    }
    // getResourceName turns the numeric ID into its full name, e.g. cn.cyrorel.fish:id/wf_temp.
    // Because the lookups stop at the first miss, the message names only that one view even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
