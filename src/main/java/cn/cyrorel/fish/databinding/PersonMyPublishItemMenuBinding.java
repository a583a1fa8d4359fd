/*
 * Holds the two buttons of a menu layout, del and details, under a LinearLayout root. Both inflate
 * overloads funnel into bind, which finds each button by id in order and builds the holder only
 * when both exist.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonMyPublishItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton del;

  @NonNull
  public final AppCompatButton details;

  @NonNull
  public static PersonMyPublishItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonMyPublishItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_my_publish_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PersonMyPublishItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton del, @NonNull AppCompatButton details) {
    this.rootView = rootView;
    this.del = del;
    this.details = details;
  }

  @NonNull
  public static PersonMyPublishItemMenuBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so on a break out of the labeled block the message names
    // the first view that was absent. For example, del found but details missing leaves id at
    // R.id.details.
    int id;
    missingId: {
      id = R.id.del;
      AppCompatButton del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatButton details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      return new PersonMyPublishItemMenuBinding((LinearLayout) rootView, del, details);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
