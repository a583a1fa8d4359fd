package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyrorel.fish.R;

import p2.b_2;
import p2.c_2;

/**
 * Holds the views of common_refreshable_recycler; the four children are looked up by ID under a
 * ConstraintLayout root.
 */
public final class CommonRefreshableRecyclerBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final AppCompatImageView loadingImage;

  @e0_2
  public final RecyclerView recyclerView;

  @e0_2
  public final SwipeRefreshLayout refreshLayout;

  @e0_2
  public final AppCompatTextView touchEndText;

  private CommonRefreshableRecyclerBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 AppCompatImageView loadingImage, @e0_2 RecyclerView recyclerView,
      @e0_2 SwipeRefreshLayout refreshLayout, @e0_2 AppCompatTextView touchEndText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.touchEndText = touchEndText;
  }

  @Override
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static CommonRefreshableRecyclerBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static CommonRefreshableRecyclerBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below, so the root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.common_refreshable_recycler, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static CommonRefreshableRecyclerBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first,
      // loading_image before recycler_view, is named.
      id = R.id.loading_image;
      AppCompatImageView loadingImage = c_2.a(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = c_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.touch_end_text;
      AppCompatTextView touchEndText = c_2.a(rootView, id);
      if (touchEndText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CommonRefreshableRecyclerBinding((ConstraintLayout) rootView, loadingImage,
          recyclerView, refreshLayout, touchEndText);
    }
    // id still holds the ID whose lookup came back null, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
