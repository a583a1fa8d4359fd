/*
 * Wraps an inflated menu layout whose root is a LinearLayout and exposes its single delete button.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated view to bind. Both paths end in bind, which looks the button up once and stores the
 * reference, so later access needs no view search.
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

public final class PersonMyPublishItemMenu2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton del;

  @NonNull
  public static PersonMyPublishItemMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonMyPublishItemMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view. The view is added by hand below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.person_my_publish_item_menu2, parent, false);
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

  private PersonMyPublishItemMenu2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton del) {
    this.rootView = rootView;
    this.del = del;
  }

  @NonNull
  public static PersonMyPublishItemMenu2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del;
      AppCompatButton del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      return new PersonMyPublishItemMenu2Binding((LinearLayout) rootView, del);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
