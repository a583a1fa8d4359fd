/*
 * Gives typed access to the views of the login_name_fragment layout: a title, a close image, a
 * commit button, a checkbox with its label, and two text inputs, each inside its own input layout.
 * inflate builds the view tree and forwards the root to bind, the only path to the private
 * constructor. bind resolves all nine children by ID in a fixed order and either returns a fully
 * populated binding or throws, naming the first ID it could not find. Every field is final and set
 * once.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginNameFragmentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to ConstraintLayout so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loginByNameClose;

  @NonNull
  public final MaterialButton loginByNameCommit;

  @NonNull
  public final TextInputEditText loginByNameInput;

  @NonNull
  public final MaterialCheckBox loginByNameIsReg;

  @NonNull
  public final AppCompatTextView loginByNameIsRegText;

  @NonNull
  public final TextInputLayout loginByNameLayout;

  @NonNull
  public final TextInputEditText loginByNamePwdInput;

  @NonNull
  public final TextInputLayout loginByNamePwdLayout;

  @NonNull
  public final AppCompatTextView loginByNameTitle;

  private LoginNameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loginByNameClose, @NonNull MaterialButton loginByNameCommit,
      @NonNull TextInputEditText loginByNameInput, @NonNull MaterialCheckBox loginByNameIsReg,
      @NonNull AppCompatTextView loginByNameIsRegText, @NonNull TextInputLayout loginByNameLayout,
      @NonNull TextInputEditText loginByNamePwdInput,
      @NonNull TextInputLayout loginByNamePwdLayout, @NonNull AppCompatTextView loginByNameTitle) {
    this.rootView = rootView;
    this.loginByNameClose = loginByNameClose;
    this.loginByNameCommit = loginByNameCommit;
    this.loginByNameInput = loginByNameInput;
    this.loginByNameIsReg = loginByNameIsReg;
    this.loginByNameIsRegText = loginByNameIsRegText;
    this.loginByNameLayout = loginByNameLayout;
    this.loginByNamePwdInput = loginByNamePwdInput;
    this.loginByNamePwdLayout = loginByNamePwdLayout;
    this.loginByNameTitle = loginByNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root's layout attributes are not turned
    // into parameters, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the call returns the new root rather than the parent. The
    // parent argument still supplies layout parameters. If attachToParent is true, addView adds
    // the root afterwards, and a null parent there throws.
    View root = inflater.inflate(R.layout.login_name_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share this block. Each writes its ID into id first, so a break carries the
    // failing ID to the code after the block. The order here decides which view is reported when
    // several are absent.
    missingId: {
      id = R.id.login_by_name_close;
      AppCompatImageView loginByNameClose = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameClose == null) {
        break missingId;
      }

      id = R.id.login_by_name_commit;
      MaterialButton loginByNameCommit = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameCommit == null) {
        break missingId;
      }

      id = R.id.login_by_name_input;
      TextInputEditText loginByNameInput = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameInput == null) {
        break missingId;
      }

      id = R.id.login_by_name_is_reg;
      MaterialCheckBox loginByNameIsReg = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameIsReg == null) {
        break missingId;
      }

      id = R.id.login_by_name_is_reg_text;
      AppCompatTextView loginByNameIsRegText = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameIsRegText == null) {
        break missingId;
      }

      id = R.id.login_by_name_layout;
      TextInputLayout loginByNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameLayout == null) {
        break missingId;
      }

      // The password field and its layout are looked up separately from the name field and layout.
      // A layout whose input has a different ID fails at the input check, even though the layout
      // was found.
      id = R.id.login_by_name_pwd_input;
      TextInputEditText loginByNamePwdInput = ViewBindings.findChildViewById(rootView, id);
      if (loginByNamePwdInput == null) {
        break missingId;
      }

      id = R.id.login_by_name_pwd_layout;
      TextInputLayout loginByNamePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginByNamePwdLayout == null) {
        break missingId;
      }

      id = R.id.login_by_name_title;
      AppCompatTextView loginByNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginByNameTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null views. A root that is not a
      // ConstraintLayout still throws ClassCastException at this cast.
      return new LoginNameFragmentBinding((ConstraintLayout) rootView, loginByNameClose,
          loginByNameCommit, loginByNameInput, loginByNameIsReg, loginByNameIsRegText,
          loginByNameLayout, loginByNamePwdInput, loginByNamePwdLayout, loginByNameTitle);
    }
    // Control gets here only by a break. With id at, say, R.id.login_by_name_title, the message
    // gives that ID's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
