/*
 * Gives typed access to the two MaterialButtons of the policy_readonly_dialog layout, whose root
 * is a LinearLayoutCompat. inflate inflates the layout detached, attaches it to the parent only on
 * request, and passes the root to bind. bind finds mb_enter_readonly and then mb_policy_agree,
 * returning a binding when both exist and otherwise throwing NullPointerException naming the first
 * missing id.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PolicyReadonlyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton mbEnterReadonly;

  @NonNull
  public final MaterialButton mbPolicyAgree;

  private PolicyReadonlyDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton mbEnterReadonly, @NonNull MaterialButton mbPolicyAgree) {
    this.rootView = rootView;
    this.mbEnterReadonly = mbEnterReadonly;
    this.mbPolicyAgree = mbPolicyAgree;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyReadonlyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyReadonlyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root even when a parent is given; the
    // parent still supplies LayoutParams, and a null parent with attachToParent true fails on the
    // next line.
    View root = inflater.inflate(R.layout.policy_readonly_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyReadonlyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: with both buttons missing, id is mb_enter_readonly
      // when the block is left.
      id = R.id.mb_enter_readonly;
      MaterialButton mbEnterReadonly = ViewBindings.findChildViewById(rootView, id);
      if (mbEnterReadonly == null) {
        break missingId;
      }

      id = R.id.mb_policy_agree;
      MaterialButton mbPolicyAgree = ViewBindings.findChildViewById(rootView, id);
      if (mbPolicyAgree == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new PolicyReadonlyDialogBinding((LinearLayoutCompat) rootView, mbEnterReadonly,
          mbPolicyAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
