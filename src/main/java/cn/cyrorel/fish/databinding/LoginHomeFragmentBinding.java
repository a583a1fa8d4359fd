/*
 * Binds the login_home_fragment layout, giving typed access to its login buttons, policy and
 * agreement text, a checkbox, a close image, a no-thanks text and an inner group. inflate produces
 * the root and passes it to bind, and bind finds each child by ID before constructing the object
 * through the private constructor. Any absent view makes bind throw, naming that view's resource
 * ID. The loginHome field is not a child: it is the root view itself, so it and getRoot return the
 * same instance.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loginAccount;

  @NonNull
  public final TextView loginEula;

  @NonNull
  public final ConstraintLayout loginGroup;

  /**
   * This holds the same object as rootView, taken from the root by a cast instead of an ID lookup.
   */
  @NonNull
  public final ConstraintLayout loginHome;

  @NonNull
  public final AppCompatImageView loginIvClose;

  @NonNull
  public final MaterialButton loginPhone;

  @NonNull
  public final TextView loginPolicy;

  @NonNull
  public final MaterialCheckBox loginPolicyCheck;

  @NonNull
  public final MaterialButton loginWx;

  @NonNull
  public final AppCompatTextView tvNoThanks;

  private LoginHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loginAccount, @NonNull TextView loginEula,
      @NonNull ConstraintLayout loginGroup, @NonNull ConstraintLayout loginHome,
      @NonNull AppCompatImageView loginIvClose, @NonNull MaterialButton loginPhone,
      @NonNull TextView loginPolicy, @NonNull MaterialCheckBox loginPolicyCheck,
      @NonNull MaterialButton loginWx, @NonNull AppCompatTextView tvNoThanks) {
    this.rootView = rootView;
    this.loginAccount = loginAccount;
    this.loginEula = loginEula;
    this.loginGroup = loginGroup;
    this.loginHome = loginHome;
    this.loginIvClose = loginIvClose;
    this.loginPhone = loginPhone;
    this.loginPolicy = loginPolicy;
    this.loginPolicyCheck = loginPolicyCheck;
    this.loginWx = loginWx;
    this.tvNoThanks = tvNoThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root instead of the parent, and
    // bind needs the root. The parent, when given, still provides layout parameters. Attaching is
    // done afterwards by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID about to be searched. A break therefore leaves the
    // first missing view's ID in id for the error below.
    missingId: {
      id = R.id.login_account;
      MaterialButton loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_eula;
      TextView loginEula = ViewBindings.findChildViewById(rootView, id);
      if (loginEula == null) {
        break missingId;
      }

      id = R.id.login_group;
      ConstraintLayout loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      // No lookup is done because the root plays this role. The cast sits between the lookups, so
      // a root of the wrong type throws ClassCastException before login_iv_close and the later
      // views are searched.
      ConstraintLayout loginHome = (ConstraintLayout) rootView;

      id = R.id.login_iv_close;
      AppCompatImageView loginIvClose = ViewBindings.findChildViewById(rootView, id);
      if (loginIvClose == null) {
        break missingId;
      }

      id = R.id.login_phone;
      MaterialButton loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_policy;
      TextView loginPolicy = ViewBindings.findChildViewById(rootView, id);
      if (loginPolicy == null) {
        break missingId;
      }

      id = R.id.login_policy_check;
      MaterialCheckBox loginPolicyCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginPolicyCheck == null) {
        break missingId;
      }

      id = R.id.login_wx;
      MaterialButton loginWx = ViewBindings.findChildViewById(rootView, id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      AppCompatTextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      // The root appears twice in this argument list, once as rootView and once as loginHome.
      return new LoginHomeFragmentBinding((ConstraintLayout) rootView, loginAccount, loginEula,
          loginGroup, loginHome, loginIvClose, loginPhone, loginPolicy, loginPolicyCheck, loginWx,
          tvNoThanks);
    }
    // This is reached only through a break. For example, if login_policy were absent, the earlier
    // lookups would succeed, the break at that check would leave id at R.id.login_policy, and its
    // resource name would end up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
