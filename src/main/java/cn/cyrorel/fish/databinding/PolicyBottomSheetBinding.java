/*
 * Gives typed access to the policy_bottom_sheet layout: a LinearLayoutCompat root with agree and
 * no-agree buttons and two text views. inflate attaches only on request and then delegates to
 * bind. bind looks up all four children by id in a fixed order and builds the instance only when
 * each one is present. Fields are final and public, so callers read the views directly after
 * binding.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PolicyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton policyAgree;

  @NonNull
  public final MaterialButton policyNoAgree;

  @NonNull
  public final TextView sheetEula;

  @NonNull
  public final TextView sheetPolicy;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private PolicyBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton policyAgree, @NonNull MaterialButton policyNoAgree,
      @NonNull TextView sheetEula, @NonNull TextView sheetPolicy) {
    this.rootView = rootView;
    this.policyAgree = policyAgree;
    this.policyNoAgree = policyNoAgree;
    this.sheetEula = sheetEula;
    this.sheetPolicy = sheetPolicy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_bottom_sheet, parent, false);
    // attachToParent true needs a non-null parent; the view is added here rather than by the
    // inflater, so bind always gets the layout root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below leaves this block with id still set to the view that was not
    // found, and the code after the block turns that id into the exception.
    missingId: {
      id = R.id.policy_agree;
      MaterialButton policyAgree = ViewBindings.findChildViewById(rootView, id);
      if (policyAgree == null) {
        break missingId;
      }

      id = R.id.policy_no_agree;
      MaterialButton policyNoAgree = ViewBindings.findChildViewById(rootView, id);
      if (policyNoAgree == null) {
        break missingId;
      }

      id = R.id.sheet_eula;
      TextView sheetEula = ViewBindings.findChildViewById(rootView, id);
      if (sheetEula == null) {
        break missingId;
      }

      id = R.id.sheet_policy;
      TextView sheetPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sheetPolicy == null) {
        break missingId;
      }

      return new PolicyBottomSheetBinding((LinearLayoutCompat) rootView, policyAgree,
          policyNoAgree, sheetEula, sheetPolicy);
    }
    // The full resource name, package:id/entry, makes the message point at the layout id rather
    // than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
