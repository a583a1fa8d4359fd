/*
 * Binds the common_refreshable_recycler layout, rooted at a ConstraintLayout, and exposes its
 * loading image, RecyclerView, SwipeRefreshLayout and a text view as fields. Both inflate
 * overloads run through bind, which checks the four children in a fixed order and throws at the
 * first one absent. As a result, a binding that is returned always holds all four views. The
 * caller owns attaching getRoot unless it passed a parent with attachToParent set.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonRefreshableRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loadingImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView touchEndText;

  private CommonRefreshableRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loadingImage, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView touchEndText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.touchEndText = touchEndText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshableRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshableRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is left to the flag check.
    View root = inflater.inflate(R.layout.common_refreshable_recycler, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail on this call, so a parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshableRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as loading_image, recycler_view, refresh_layout, touch_end_text, and the first
    // null jumps past the return with id still holding it; a layout lacking both refresh_layout
    // and touch_end_text therefore reports only refresh_layout.
    missingId: {
      id = R.id.loading_image;
      AppCompatImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.touch_end_text;
      AppCompatTextView touchEndText = ViewBindings.findChildViewById(rootView, id);
      if (touchEndText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new CommonRefreshableRecyclerBinding((ConstraintLayout) rootView, loadingImage,
          recyclerView, refreshLayout, touchEndText);
    }
    // Reached only through a break, when id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
