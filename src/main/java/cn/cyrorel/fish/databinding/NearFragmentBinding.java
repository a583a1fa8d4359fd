package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.cyrorel.fish.R;

import com.google.android.material.tabs.TabLayout;

import p2.b_2;
import p2.c_2;

/**
 * Views of near_fragment, found once in bind. An instance exists only when every lookup succeeded,
 * so no field is ever null.
 */
public final class NearFragmentBinding implements b_2 {
  @e0_2
  private final LinearLayoutCompat rootView;

  @e0_2
  public final AppCompatImageView nearAddressDropdown;

  @e0_2
  public final AppCompatTextView nearAddressLine;

  @e0_2
  public final AppCompatTextView nearAddressZone;

  @e0_2
  public final CommonNetIndicatorBinding nearNet;

  @e0_2
  public final ViewPager2 nearPages;

  @e0_2
  public final TabLayout nearTabs;

  @e0_2
  public final ConstraintLayout nearTopBar;

  @e0_2
  public final LinearLayout topLayout;

  private NearFragmentBinding(@e0_2 LinearLayoutCompat rootView,
      @e0_2 AppCompatImageView nearAddressDropdown, @e0_2 AppCompatTextView nearAddressLine,
      @e0_2 AppCompatTextView nearAddressZone, @e0_2 CommonNetIndicatorBinding nearNet,
      @e0_2 ViewPager2 nearPages, @e0_2 TabLayout nearTabs, @e0_2 ConstraintLayout nearTopBar,
      @e0_2 LinearLayout topLayout) {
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
  @e0_2
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @e0_2
  public static NearFragmentBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static NearFragmentBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params here. addView does the attaching,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.near_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static NearFragmentBinding bind(@e0_2 View rootView) {
    int id;
    // id keeps the last id tried, so after a break the message names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.near_address_dropdown;
      AppCompatImageView nearAddressDropdown = c_2.a(rootView, id);
      if (nearAddressDropdown == null) {
        break missingId;
      }

      id = R.id.near_address_line;
      AppCompatTextView nearAddressLine = c_2.a(rootView, id);
      if (nearAddressLine == null) {
        break missingId;
      }

      id = R.id.near_address_zone;
      AppCompatTextView nearAddressZone = c_2.a(rootView, id);
      if (nearAddressZone == null) {
        break missingId;
      }

      id = R.id.near_net;
      View nearNet = c_2.a(rootView, id);
      if (nearNet == null) {
        break missingId;
      }
      // A view missing inside the included indicator throws from that binding's own bind, before
      // the ids below are checked.
      CommonNetIndicatorBinding binding_nearNet = CommonNetIndicatorBinding.bind(nearNet);

      id = R.id.near_pages;
      ViewPager2 nearPages = c_2.a(rootView, id);
      if (nearPages == null) {
        break missingId;
      }

      id = R.id.near_tabs;
      TabLayout nearTabs = c_2.a(rootView, id);
      if (nearTabs == null) {
        break missingId;
      }

      id = R.id.near_top_bar;
      ConstraintLayout nearTopBar = c_2.a(rootView, id);
      if (nearTopBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = c_2.a(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayoutCompat root or the cast throws. The two text
      // views share a type, so swapping them would still compile.
      return new NearFragmentBinding((LinearLayoutCompat) rootView, nearAddressDropdown,
          nearAddressLine, nearAddressZone, binding_nearNet, nearPages, nearTabs, nearTopBar,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
