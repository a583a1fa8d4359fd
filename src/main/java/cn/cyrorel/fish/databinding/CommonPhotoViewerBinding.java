/*
 * Wraps the common_photo_viewer layout, whose root is a FrameLayout, and hands out its close image
 * and its ViewPager2 as fields. Both inflate overloads end in bind, which finds the two child
 * views and builds the object. Callers then place getRoot in their own hierarchy unless they asked
 * inflate to attach it.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which builds one after both lookups succeed, so every field is
 * set once an instance exists.
 */
public final class CommonPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cpvClose;

  @NonNull
  public final ViewPager2 cpvPage2;

  private CommonPhotoViewerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cpvClose,
      @NonNull ViewPager2 cpvPage2) {
    this.rootView = rootView;
    this.cpvClose = cpvClose;
    this.cpvPage2 = cpvPage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no layout params from a parent and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // for that parent without adding it, so attaching stays under the flag below.
    View root = inflater.inflate(R.layout.common_photo_viewer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; e.g. if cpv_close is found but cpv_page2 is not, the message names cpv_page2.
    missingId: {
      id = R.id.cpv_close;
      AppCompatImageView cpvClose = ViewBindings.findChildViewById(rootView, id);
      if (cpvClose == null) {
        break missingId;
      }

      id = R.id.cpv_page2;
      ViewPager2 cpvPage2 = ViewBindings.findChildViewById(rootView, id);
      if (cpvPage2 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout.
      return new CommonPhotoViewerBinding((FrameLayout) rootView, cpvClose, cpvPage2);
    }
    // Turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
