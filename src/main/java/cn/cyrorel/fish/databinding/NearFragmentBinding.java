/*
 * Gives typed access to the views of the near_fragment layout, so callers need no repeated
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * required child by ID, wraps the near_net child in a CommonNetIndicatorBinding and hands
 * everything to the private constructor. An instance therefore exists only when every required
 * view was found; otherwise bind throws and nothing is built.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.cyrorel.fish.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NearFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView nearAddressDropdown;

  @NonNull
  public final AppCompatTextView nearAddressLine;

  @NonNull
  public final AppCompatTextView nearAddressZone;

  /**
   * Not a raw view: CommonNetIndicatorBinding.bind builds it inside bind from the child found
   * under the near_net ID.
   */
  @NonNull
  public final CommonNetIndicatorBinding nearNet;

  @NonNull
  public final ViewPager2 nearPages;

  @NonNull
  public final TabLayout nearTabs;

  @NonNull
  public final ConstraintLayout nearTopBar;

  @NonNull
  public final LinearLayout topLayout;

  private NearFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView nearAddressDropdown, @NonNull AppCompatTextView nearAddressLine,
      @NonNull AppCompatTextView nearAddressZone, @NonNull CommonNetIndicatorBinding nearNet,
      @NonNull ViewPager2 nearPages, @NonNull TabLayout nearTabs, @NonNull ConstraintLayout nearTopBar,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.nearAddressDropdown = nearAddressDropdown;
    this.nearAddressLine = nearAddressLine;
    this.nearAddressZone = nearAddressZone;
    this.nearNet = nearNet;
    this.nearPages = nearPages;
    this.nearTabs = nearTabs;
    this.nearTopBar = nearTopBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NearFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater gives the new root no layout parameters from any
    // container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attaching is done
    // below, so the view is added at most once. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.near_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break then leaves id holding the first
    // required view that was not found, in the order below.
    missingId: {
      id = R.id.near_address_dropdown;
      AppCompatImageView nearAddressDropdown = ViewBindings.findChildViewById(rootView, id);
      if (nearAddressDropdown == null) {
        break missingId;
      }

      id = R.id.near_address_line;
      AppCompatTextView nearAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (nearAddressLine == null) {
        break missingId;
      }

      id = R.id.near_address_zone;
      AppCompatTextView nearAddressZone = ViewBindings.findChildViewById(rootView, id);
      if (nearAddressZone == null) {
        break missingId;
      }

      id = R.id.near_net;
      View nearNet = ViewBindings.findChildViewById(rootView, id);
      if (nearNet == null) {
        break missingId;
      }
      // The null check runs before the nested bind, so a missing near_net child is reported under
      // its own ID.
      CommonNetIndicatorBinding binding_nearNet = CommonNetIndicatorBinding.bind(nearNet);

      id = R.id.near_pages;
      ViewPager2 nearPages = ViewBindings.findChildViewById(rootView, id);
      if (nearPages == null) {
        break missingId;
      }

      id = R.id.near_tabs;
      TabLayout nearTabs = ViewBindings.findChildViewById(rootView, id);
      if (nearTabs == null) {
        break missingId;
      }

      id = R.id.near_top_bar;
      ConstraintLayout nearTopBar = ViewBindings.findChildViewById(rootView, id);
      if (nearTopBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayoutCompat throws ClassCastException here, even when
      // every child was found.
      return new NearFragmentBinding((LinearLayoutCompat) rootView, nearAddressDropdown,
          nearAddressLine, nearAddressZone, binding_nearNet, nearPages, nearTabs, nearTopBar,
          topLayout);
    }
    // Reached only by a break. For example, if near_tabs is absent, the message ends with the full
    // resource name of R.id.near_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
