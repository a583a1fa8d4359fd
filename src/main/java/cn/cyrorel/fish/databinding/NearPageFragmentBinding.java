/*
 * Wraps an inflated near_page_fragment layout and keeps typed references to its five required
 * child views. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each child under that root and builds the binding only if all five are present. Otherwise it
 * throws a NullPointerException that names the missing ID. getRoot returns the root as a
 * ConstraintLayout.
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

public final class NearPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView background;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final AppCompatImageView loadingImage;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView touchEndText;

  private NearPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView background, @NonNull RecyclerView homeRecyclerView,
      @NonNull AppCompatImageView loadingImage, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatTextView touchEndText) {
    this.rootView = rootView;
    this.background = background;
    this.homeRecyclerView = homeRecyclerView;
    this.loadingImage = loadingImage;
    this.refresh = refresh;
    this.touchEndText = touchEndText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the explicit addView attaches the view once.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.near_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which ID gets reported. If both loading_image and refresh are absent,
    // the search stops at loading_image, so only that ID appears in the message.
    missingId: {
      // Lookups search below rootView only, so the same ID used in another layout does not
      // interfere.
      id = R.id.background;
      AppCompatTextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      AppCompatImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.touch_end_text;
      AppCompatTextView touchEndText = ViewBindings.findChildViewById(rootView, id);
      if (touchEndText == null) {
        break missingId;
      }

      // All five references are non-null here. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new NearPageFragmentBinding((ConstraintLayout) rootView, background, homeRecyclerView,
          loadingImage, refresh, touchEndText);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
