/*
 * Holds the views of the phone binding screen: a MaterialButton named bind, a close image, code,
 * send_code, title and zone text views, and two edit fields for phone and code input. Both inflate
 * overloads end in bind, which resolves the eight child ids in declaration order and throws on the
 * first that is absent. A successful result therefore always carries non-null references.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonPhoneBindingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its name with the static bind method. Java keeps field and method names apart, and
   * inside that method a local variable of the same name holds the lookup result.
   */
  @NonNull
  public final MaterialButton bind;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView code;

  @NonNull
  public final AppCompatEditText inputCode;

  @NonNull
  public final AppCompatEditText inputPhone;

  @NonNull
  public final AppCompatTextView sendCode;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView zone;

  @NonNull
  public static PersonPhoneBindingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonPhoneBindingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so layout parameters come from parent without adding the view. The
    // explicit addView that follows does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.person_phone_binding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that instances come only from bind, after every reference has been checked against
   * null.
   */
  private PersonPhoneBindingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bind, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView code, @NonNull AppCompatEditText inputCode,
      @NonNull AppCompatEditText inputPhone, @NonNull AppCompatTextView sendCode,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView zone) {
    this.rootView = rootView;
    this.bind = bind;
    this.close = close;
    this.code = code;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.sendCode = sendCode;
    this.title = title;
    this.zone = zone;
  }

  @NonNull
  public static PersonPhoneBindingFragmentBinding bind(@NonNull View rootView) {
    // id records which lookup is running, and after a break it still holds the failing id. For
    // example, a missing input_phone after bind, close, code and input_code succeed leaves id at
    // R.id.input_phone.
    int id;
    missingId: {
      id = R.id.bind;
      MaterialButton bind = ViewBindings.findChildViewById(rootView, id);
      if (bind == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.input_code;
      AppCompatEditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_phone;
      AppCompatEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.send_code;
      AppCompatTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zone;
      AppCompatTextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new PersonPhoneBindingFragmentBinding((ConstraintLayout) rootView, bind, close, code,
          inputCode, inputPhone, sendCode, title, zone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
