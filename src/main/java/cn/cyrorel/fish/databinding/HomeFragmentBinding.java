/*
 * Binds the home_fragment layout, a LinearLayout that holds a nested LinearLayout and four
 * FlexboxLayout groups. Both inflate methods pass the inflated root to bind, which resolves all
 * five ids in a fixed order. bind either returns a binding with every view or throws naming the
 * first id it could not find. Callers read the groups from the fields and use getRoot as the
 * content view.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout clockInGroup;

  @NonNull
  public final FlexboxLayout identityGroup;

  @NonNull
  public final FlexboxLayout toolsGroup;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FlexboxLayout wikiGroup;

  private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout clockInGroup,
      @NonNull FlexboxLayout identityGroup, @NonNull FlexboxLayout toolsGroup,
      @NonNull LinearLayout topLayout, @NonNull FlexboxLayout wikiGroup) {
    this.rootView = rootView;
    this.clockInGroup = clockInGroup;
    this.identityGroup = identityGroup;
    this.toolsGroup = toolsGroup;
    this.topLayout = topLayout;
    this.wikiGroup = wikiGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, detached inflation through the full overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; attachToRoot false keeps adding the view
    // under the flag.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order is clock_in_group, identity_group, tools_group, top_layout, wiki_group; each sets id
    // before its search, so if tools_group and wiki_group are both missing, only tools_group
    // appears in the error.
    missingId: {
      id = R.id.clock_in_group;
      FlexboxLayout clockInGroup = ViewBindings.findChildViewById(rootView, id);
      if (clockInGroup == null) {
        break missingId;
      }

      id = R.id.identity_group;
      FlexboxLayout identityGroup = ViewBindings.findChildViewById(rootView, id);
      if (identityGroup == null) {
        break missingId;
      }

      id = R.id.tools_group;
      FlexboxLayout toolsGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolsGroup == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // top_layout is bound as a LinearLayout like the root, but it is found by id as a separate
      // child.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wiki_group;
      FlexboxLayout wikiGroup = ViewBindings.findChildViewById(rootView, id);
      if (wikiGroup == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound view is not a LinearLayout, before any
      // missing-view message could apply.
      return new HomeFragmentBinding((LinearLayout) rootView, clockInGroup, identityGroup, toolsGroup, topLayout, wikiGroup);
    }
    // Converts the id from the failed lookup into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
