/*
 * Binds the weather_daily_adapter layout to typed references for its ConstraintLayout root and
 * eleven views beneath it, including two Guideline objects and two views held only as plain View.
 * inflate builds the layout and passes the root to bind, which resolves the eleven ids in a fixed
 * order. The instance is created only when all eleven are found; otherwise bind throws naming the
 * first missing id.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherDailyAdapterBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as ConstraintLayout, the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView wdaDate;

  @NonNull
  public final AppCompatImageView wdaIcon;

  @NonNull
  public final CardView wdaTempBar;

  @NonNull
  public final ConstraintLayout wdaTempBarBg;

  @NonNull
  public final Guideline wdaTempLeftGuideline;

  @NonNull
  public final AppCompatTextView wdaTempMax;

  @NonNull
  public final AppCompatTextView wdaTempMin;

  @NonNull
  public final AppCompatTextView wdaTips;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View wdaUnderline;

  @NonNull
  public final View wdaUnderlineSpace;

  @NonNull
  public final Guideline wdaVGuideLine;

  /**
   * Private, so every instance comes from bind with all eleven views already checked for null.
   */
  private WeatherDailyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView wdaDate, @NonNull AppCompatImageView wdaIcon,
      @NonNull CardView wdaTempBar, @NonNull ConstraintLayout wdaTempBarBg,
      @NonNull Guideline wdaTempLeftGuideline, @NonNull AppCompatTextView wdaTempMax,
      @NonNull AppCompatTextView wdaTempMin, @NonNull AppCompatTextView wdaTips,
      @NonNull View wdaUnderline, @NonNull View wdaUnderlineSpace,
      @NonNull Guideline wdaVGuideLine) {
    this.rootView = rootView;
    this.wdaDate = wdaDate;
    this.wdaIcon = wdaIcon;
    this.wdaTempBar = wdaTempBar;
    this.wdaTempBarBg = wdaTempBarBg;
    this.wdaTempLeftGuideline = wdaTempLeftGuideline;
    this.wdaTempMax = wdaTempMax;
    this.wdaTempMin = wdaTempMin;
    this.wdaTips = wdaTips;
    this.wdaUnderline = wdaUnderline;
    this.wdaUnderlineSpace = wdaUnderlineSpace;
    this.wdaVGuideLine = wdaVGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDailyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or addView throws NullPointerException;
   * otherwise parent only supplies layout params during inflation.
   */
  @NonNull
  public static WeatherDailyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_daily_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDailyAdapterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever id failed.
    int id;
    // Any break skips the return at the end of this block, so the code after it runs only for a
    // missing view.
    missingId: {
      id = R.id.wda_date;
      AppCompatTextView wdaDate = ViewBindings.findChildViewById(rootView, id);
      if (wdaDate == null) {
        break missingId;
      }

      id = R.id.wda_icon;
      AppCompatImageView wdaIcon = ViewBindings.findChildViewById(rootView, id);
      if (wdaIcon == null) {
        break missingId;
      }

      id = R.id.wda_temp_bar;
      CardView wdaTempBar = ViewBindings.findChildViewById(rootView, id);
      if (wdaTempBar == null) {
        break missingId;
      }

      id = R.id.wda_temp_bar_bg;
      ConstraintLayout wdaTempBarBg = ViewBindings.findChildViewById(rootView, id);
      if (wdaTempBarBg == null) {
        break missingId;
      }

      id = R.id.wda_temp_left_guideline;
      // The lookup returns the Guideline object itself, the same way it does for the visible
      // views.
      Guideline wdaTempLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (wdaTempLeftGuideline == null) {
        break missingId;
      }

      id = R.id.wda_temp_max;
      AppCompatTextView wdaTempMax = ViewBindings.findChildViewById(rootView, id);
      if (wdaTempMax == null) {
        break missingId;
      }

      id = R.id.wda_temp_min;
      AppCompatTextView wdaTempMin = ViewBindings.findChildViewById(rootView, id);
      if (wdaTempMin == null) {
        break missingId;
      }

      id = R.id.wda_tips;
      AppCompatTextView wdaTips = ViewBindings.findChildViewById(rootView, id);
      if (wdaTips == null) {
        break missingId;
      }

      // Declaring this local as View means no cast to a narrower type is made for this lookup.
      id = R.id.wda_underline;
      View wdaUnderline = ViewBindings.findChildViewById(rootView, id);
      if (wdaUnderline == null) {
        break missingId;
      }

      id = R.id.wda_underline_space;
      View wdaUnderlineSpace = ViewBindings.findChildViewById(rootView, id);
      if (wdaUnderlineSpace == null) {
        break missingId;
      }

      // Checked last: if everything before it is found and this lookup fails, id is
      // R.id.wda_v_guide_line when the break fires, and that name appears in the thrown message.
      id = R.id.wda_v_guide_line;
      Guideline wdaVGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (wdaVGuideLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is anything other than a ConstraintLayout.
      return new WeatherDailyAdapterBinding((ConstraintLayout) rootView, wdaDate, wdaIcon,
          wdaTempBar, wdaTempBarBg, wdaTempLeftGuideline, wdaTempMax, wdaTempMin, wdaTips,
          wdaUnderline, wdaUnderlineSpace, wdaVGuideLine);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
