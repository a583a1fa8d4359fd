/*
 * Binds the weather_daily_adapter_footer layout, holding its FrameLayout root and one
 * MaterialButton. inflate creates the layout and passes it to bind, which succeeds only when the
 * button's id is found under the root, and otherwise throws naming that id.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherDailyAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton wdaLoadMore;

  private WeatherDailyAdapterFooterBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton wdaLoadMore) {
    this.rootView = rootView;
    this.wdaLoadMore = wdaLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDailyAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the root is inflated unattached and added
   * afterwards, so the returned binding wraps the footer's own FrameLayout.
   */
  @NonNull
  public static WeatherDailyAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_daily_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDailyAdapterFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only report wda_load_more.
    missingId: {
      id = R.id.wda_load_more;
      MaterialButton wdaLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (wdaLoadMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException at this cast.
      return new WeatherDailyAdapterFooterBinding((FrameLayout) rootView, wdaLoadMore);
    }
    // Converts the missing id to its resource name so the thrown message names the button instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
