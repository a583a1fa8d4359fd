package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;

import cn.cyrorel.fish.R;

import com.google.android.flexbox.FlexboxLayout;

import p2.b_2;
import p2.c_2;

/**
 * Holds the four flexbox groups and topLayout of home_fragment under a LinearLayout root.
 */
public final class HomeFragmentBinding implements b_2 {
  @e0_2
  private final LinearLayout rootView;

  @e0_2
  public final FlexboxLayout clockInGroup;

  @e0_2
  public final FlexboxLayout identityGroup;

  @e0_2
  public final FlexboxLayout toolsGroup;

  @e0_2
  public final LinearLayout topLayout;

  @e0_2
  public final FlexboxLayout wikiGroup;

  private HomeFragmentBinding(@e0_2 LinearLayout rootView, @e0_2 FlexboxLayout clockInGroup,
      @e0_2 FlexboxLayout identityGroup, @e0_2 FlexboxLayout toolsGroup,
      @e0_2 LinearLayout topLayout, @e0_2 FlexboxLayout wikiGroup) {
    this.rootView = rootView;
    this.clockInGroup = clockInGroup;
    this.identityGroup = identityGroup;
    this.toolsGroup = toolsGroup;
    this.topLayout = topLayout;
    this.wikiGroup = wikiGroup;
  }

  @Override
  @e0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static HomeFragmentBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static HomeFragmentBinding inflate(@e0_2 LayoutInflater inflater, @g0_2 ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static HomeFragmentBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Lookups go in the order clock_in, identity, tools, top_layout, wiki; the first null one
      // ends the block and is the one named in the error.
      id = R.id.clock_in_group;
      FlexboxLayout clockInGroup = c_2.a(rootView, id);
      if (clockInGroup == null) {
        break missingId;
      }

      id = R.id.identity_group;
      FlexboxLayout identityGroup = c_2.a(rootView, id);
      if (identityGroup == null) {
        break missingId;
      }

      id = R.id.tools_group;
      FlexboxLayout toolsGroup = c_2.a(rootView, id);
      if (toolsGroup == null) {
        break missingId;
      }

      // topLayout is a LinearLayout like the root, but it is a separate child found by ID, not the
      // root itself.
      id = R.id.top_layout;
      LinearLayout topLayout = c_2.a(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wiki_group;
      FlexboxLayout wikiGroup = c_2.a(rootView, id);
      if (wikiGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new HomeFragmentBinding((LinearLayout) rootView, clockInGroup, identityGroup, toolsGroup, topLayout, wikiGroup);
    }
    // id is always set before each lookup, so it names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
