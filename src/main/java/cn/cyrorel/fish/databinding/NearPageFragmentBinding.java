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
 * Views of near_page_fragment. bind either finds all five or throws, so no field is ever null.
 */
public final class NearPageFragmentBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final AppCompatTextView background;

  @e0_2
  public final RecyclerView homeRecyclerView;

  @e0_2
  public final AppCompatImageView loadingImage;

  @e0_2
  public final SwipeRefreshLayout refresh;

  @e0_2
  public final AppCompatTextView touchEndText;

  private NearPageFragmentBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 AppCompatTextView background, @e0_2 RecyclerView homeRecyclerView,
      @e0_2 AppCompatImageView loadingImage, @e0_2 SwipeRefreshLayout refresh,
      @e0_2 AppCompatTextView touchEndText) {
    this.rootView = rootView;
    this.background = background;
    this.homeRecyclerView = homeRecyclerView;
    this.loadingImage = loadingImage;
    this.refresh = refresh;
    this.touchEndText = touchEndText;
  }

  @Override
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static NearPageFragmentBinding inflate(@e0_2 LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML stay unapplied until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @e0_2
  public static NearPageFragmentBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.near_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static NearPageFragmentBinding bind(@e0_2 View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id then still holds that missing id
    // for the message.
    missingId: {
      id = R.id.background;
      AppCompatTextView background = c_2.a(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView homeRecyclerView = c_2.a(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      AppCompatImageView loadingImage = c_2.a(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = c_2.a(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.touch_end_text;
      AppCompatTextView touchEndText = c_2.a(rootView, id);
      if (touchEndText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not the layout's ConstraintLayout root.
      return new NearPageFragmentBinding((ConstraintLayout) rootView, background, homeRecyclerView,
          loadingImage, refresh, touchEndText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
