/*
 * Binds the login_phone_fragment layout, exposing its title, close image, the phone number and
 * code inputs with their input layouts, and three buttons. inflate creates the views and delegates
 * to bind. bind finds each of the nine children by ID, then builds the binding through the private
 * constructor. If any lookup returns null, bind stops at once and throws with that view's resource
 * name, so a binding is never handed out with an unset field.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginPhoneFragmentBinding implements ViewBinding {
  /**
   * This is the root that bind received. It is typed as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loginPhoneClose;

  @NonNull
  public final TextInputEditText loginPhoneCode;

  @NonNull
  public final TextInputLayout loginPhoneCodeLayout;

  @NonNull
  public final MaterialButton loginPhoneFill;

  @NonNull
  public final MaterialButton loginPhoneLogin;

  @NonNull
  public final TextInputEditText loginPhoneNumber;

  @NonNull
  public final TextInputLayout loginPhoneNumberLayout;

  @NonNull
  public final MaterialButton loginPhoneSendCode;

  @NonNull
  public final AppCompatTextView loginPhoneTitle;

  private LoginPhoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loginPhoneClose, @NonNull TextInputEditText loginPhoneCode,
      @NonNull TextInputLayout loginPhoneCodeLayout, @NonNull MaterialButton loginPhoneFill,
      @NonNull MaterialButton loginPhoneLogin, @NonNull TextInputEditText loginPhoneNumber,
      @NonNull TextInputLayout loginPhoneNumberLayout, @NonNull MaterialButton loginPhoneSendCode,
      @NonNull AppCompatTextView loginPhoneTitle) {
    this.rootView = rootView;
    this.loginPhoneClose = loginPhoneClose;
    this.loginPhoneCode = loginPhoneCode;
    this.loginPhoneCodeLayout = loginPhoneCodeLayout;
    this.loginPhoneFill = loginPhoneFill;
    this.loginPhoneLogin = loginPhoneLogin;
    this.loginPhoneNumber = loginPhoneNumber;
    this.loginPhoneNumberLayout = loginPhoneNumberLayout;
    this.loginPhoneSendCode = loginPhoneSendCode;
    this.loginPhoneTitle = loginPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout's own root, which bind requires.
    // Attachment is done afterwards by addView, so requesting it without a parent fails there.
    View root = inflater.inflate(R.layout.login_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent ID searched. When a lookup fails, the break leaves that ID
    // behind, so the exception below names exactly the view that was absent.
    missingId: {
      id = R.id.login_phone_close;
      AppCompatImageView loginPhoneClose = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneClose == null) {
        break missingId;
      }

      id = R.id.login_phone_code;
      TextInputEditText loginPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneCode == null) {
        break missingId;
      }

      id = R.id.login_phone_code_layout;
      TextInputLayout loginPhoneCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneCodeLayout == null) {
        break missingId;
      }

      // Three separate buttons (fill, login, send code) are required. Losing any one of them makes
      // the whole bind fail, not just that field.
      id = R.id.login_phone_fill;
      MaterialButton loginPhoneFill = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneFill == null) {
        break missingId;
      }

      id = R.id.login_phone_login;
      MaterialButton loginPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLogin == null) {
        break missingId;
      }

      id = R.id.login_phone_number;
      TextInputEditText loginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_phone_number_layout;
      TextInputLayout loginPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_send_code;
      MaterialButton loginPhoneSendCode = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneSendCode == null) {
        break missingId;
      }

      id = R.id.login_phone_title;
      AppCompatTextView loginPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTitle == null) {
        break missingId;
      }

      // Every child reference is non-null at this point. The remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new LoginPhoneFragmentBinding((ConstraintLayout) rootView, loginPhoneClose,
          loginPhoneCode, loginPhoneCodeLayout, loginPhoneFill, loginPhoneLogin, loginPhoneNumber,
          loginPhoneNumberLayout, loginPhoneSendCode, loginPhoneTitle);
    }
    // This runs only after a break. For example, if login_phone_send_code were absent, the seven
    // lookups before it would succeed, id would be R.id.login_phone_send_code, and that name would
    // appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
