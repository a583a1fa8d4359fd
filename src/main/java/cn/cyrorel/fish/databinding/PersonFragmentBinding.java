/*
 * Inflates or wraps the person_fragment layout, whose root is a NestedScrollView, and keeps six
 * descendant views as public final fields. Both inflate overloads lead into bind. bind looks up
 * each view by id in a fixed order and constructs the binding only once all six are found. If any
 * lookup returns null, control leaves the labelled block and a NullPointerException naming the
 * first missing id is thrown, so a partly filled binding is never returned.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView footer;

  @NonNull
  public final MaterialCardView header;

  @NonNull
  public final RecyclerView lines;

  @NonNull
  public final AppCompatImageView mainPersonSetIcon;

  @NonNull
  public final MaterialTextView mainPersonSetText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private PersonFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView footer, @NonNull MaterialCardView header,
      @NonNull RecyclerView lines, @NonNull AppCompatImageView mainPersonSetIcon,
      @NonNull MaterialTextView mainPersonSetText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.lines = lines;
    this.mainPersonSetIcon = mainPersonSetIcon;
    this.mainPersonSetText = mainPersonSetText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false even when attaching, so parent supplies only
    // layout parameters and bind gets the inflated view. addView then attaches it when requested.
    View root = inflater.inflate(R.layout.person_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still records which view was
    // absent. For example, a layout lacking R.id.lines passes footer and header, then breaks at
    // the third step, and the exception names the lines resource.
    missingId: {
      id = R.id.footer;
      MaterialCardView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialCardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lines;
      RecyclerView lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.main_person_set_icon;
      AppCompatImageView mainPersonSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPersonSetIcon == null) {
        break missingId;
      }

      id = R.id.main_person_set_text;
      MaterialTextView mainPersonSetText = ViewBindings.findChildViewById(rootView, id);
      if (mainPersonSetText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root that is not a
      // NestedScrollView therefore fails with ClassCastException rather than with the missing-id
      // message.
      return new PersonFragmentBinding((NestedScrollView) rootView, footer, header, lines,
          mainPersonSetIcon, mainPersonSetText, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
