/*
 * Gives typed access to the timeline_fragment layout, a LinearLayout root containing two included
 * layouts and a top_layout LinearLayout. bind finds each included root by id and wraps it with
 * that layout's own binding class, so tfContent and tfNet expose the inner views rather than a
 * bare View. All three lookups must succeed before the constructor runs.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the layout included under id tf_content; its getRoot gives the
   * included view itself.
   */
  @NonNull
  public final CommonRefreshableRecyclerBinding tfContent;

  @NonNull
  public final CommonNetIndicatorBinding tfNet;

  @NonNull
  public final LinearLayout topLayout;

  private TimelineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshableRecyclerBinding tfContent, @NonNull CommonNetIndicatorBinding tfNet,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.tfContent = tfContent;
    this.tfNet = tfNet;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tf_content;
      View tfContent = ViewBindings.findChildViewById(rootView, id);
      if (tfContent == null) {
        break missingId;
      }
      // The nested bind runs at once, so if the included layout lacks one of its own required
      // views, it throws from inside this call before tf_net and top_layout are checked.
      CommonRefreshableRecyclerBinding binding_tfContent = CommonRefreshableRecyclerBinding.bind(tfContent);

      id = R.id.tf_net;
      View tfNet = ViewBindings.findChildViewById(rootView, id);
      if (tfNet == null) {
        break missingId;
      }
      CommonNetIndicatorBinding binding_tfNet = CommonNetIndicatorBinding.bind(tfNet);

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new TimelineFragmentBinding((LinearLayout) rootView, binding_tfContent,
          binding_tfNet, topLayout);
    }
    // Only reached through a break, so a failure inside a nested bind surfaces with that class's
    // own message, not this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
