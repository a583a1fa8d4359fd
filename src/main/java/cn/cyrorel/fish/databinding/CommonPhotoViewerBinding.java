package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import cn.cyrorel.fish.R;

import p2.b_2;
import p2.c_2;

/**
 * Holds the views of the common_photo_viewer layout; every field is non-null once built, since
 * bind throws rather than leave a gap.
 */
public final class CommonPhotoViewerBinding implements b_2 {
  @e0_2
  private final FrameLayout rootView;

  @e0_2
  public final AppCompatImageView cpvClose;

  @e0_2
  public final ViewPager2 cpvPage2;

  private CommonPhotoViewerBinding(@e0_2 FrameLayout rootView, @e0_2 AppCompatImageView cpvClose,
      @e0_2 ViewPager2 cpvPage2) {
    this.rootView = rootView;
    this.cpvClose = cpvClose;
    this.cpvPage2 = cpvPage2;
  }

  @Override
  @e0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static CommonPhotoViewerBinding inflate(@e0_2 LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @e0_2
  public static CommonPhotoViewerBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root view itself is returned; with a non-null parent the
    // inflater still uses it to create layout params.
    View root = inflater.inflate(R.layout.common_photo_viewer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static CommonPhotoViewerBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.cpv_close;
      AppCompatImageView cpvClose = c_2.a(rootView, id);
      if (cpvClose == null) {
        break missingId;
      }

      id = R.id.cpv_page2;
      ViewPager2 cpvPage2 = c_2.a(rootView, id);
      if (cpvPage2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when both
      // children were found.
      return new CommonPhotoViewerBinding((FrameLayout) rootView, cpvClose, cpvPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
