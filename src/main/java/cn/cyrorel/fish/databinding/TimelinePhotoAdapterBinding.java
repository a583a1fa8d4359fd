/*
 * Binds the timeline_photo_adapter layout, holding its FrameLayout root and a single
 * AppCompatImageView. inflate creates the layout and passes the root to bind, which returns an
 * instance only when that image view is found beneath the root.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelinePhotoAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView zoneItemPhotoTemp;

  private TimelinePhotoAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView zoneItemPhotoTemp) {
    this.rootView = rootView;
    this.zoneItemPhotoTemp = zoneItemPhotoTemp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelinePhotoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView; with false,
   * parent only shapes the layout params.
   */
  @NonNull
  public static TimelinePhotoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_photo_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelinePhotoAdapterBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so the only id the error path below can report is zone_item_photo_temp.
    missingId: {
      id = R.id.zone_item_photo_temp;
      AppCompatImageView zoneItemPhotoTemp = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemPhotoTemp == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; any other type makes this cast throw
      // ClassCastException.
      return new TimelinePhotoAdapterBinding((FrameLayout) rootView, zoneItemPhotoTemp);
    }
    // Resolves the failed id to its resource name, so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
