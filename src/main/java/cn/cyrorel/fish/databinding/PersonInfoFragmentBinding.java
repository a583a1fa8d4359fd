/*
 * Wraps the person_info_fragment layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and only then calls the private constructor. As a result
 * every instance holds all twenty-one child views plus the root, none of them null. A missing
 * child stops construction with a NullPointerException naming that id, and the root must be a
 * ConstraintLayout because bind casts to it once the lookups succeed.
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
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change after construction: every field is final and is assigned exactly once in
 * the private constructor.
 */
public final class PersonInfoFragmentBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six arrowForward fields are separate views bound from ids arrow_forward through
   * arrow_forward6; the numeral in each field name matches its id suffix, and the first has none.
   */
  @NonNull
  public final AppCompatImageView arrowForward;

  @NonNull
  public final AppCompatImageView arrowForward2;

  @NonNull
  public final AppCompatImageView arrowForward3;

  @NonNull
  public final AppCompatImageView arrowForward4;

  @NonNull
  public final AppCompatImageView arrowForward5;

  @NonNull
  public final AppCompatImageView arrowForward6;

  /**
   * logout and unregister are both MaterialButtons; this class only holds the references and
   * attaches no click handling to them.
   */
  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final MaterialCardView personInfoAboutLine;

  @NonNull
  public final AppCompatTextView personInfoAboutText;

  @NonNull
  public final AppCompatImageView personInfoAvatar;

  @NonNull
  public final MaterialCardView personInfoAvatarLine;

  @NonNull
  public final AppCompatTextView personInfoNameLabel;

  @NonNull
  public final MaterialCardView personInfoNameLine;

  @NonNull
  public final AppCompatTextView personInfoNameText;

  @NonNull
  public final AppCompatTextView personInfoNick;

  @NonNull
  public final MaterialCardView personInfoNickLine;

  @NonNull
  public final MaterialCardView personInfoPhoneLine;

  @NonNull
  public final AppCompatTextView personInfoPhoneText;

  @NonNull
  public final MaterialCardView personInfoWxLine;

  @NonNull
  public final AppCompatImageView piClose;

  @NonNull
  public final MaterialButton unregister;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these arguments is null; they arrive in the same alphabetical id order in which bind
   * looks them up.
   */
  private PersonInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowForward, @NonNull AppCompatImageView arrowForward2,
      @NonNull AppCompatImageView arrowForward3, @NonNull AppCompatImageView arrowForward4,
      @NonNull AppCompatImageView arrowForward5, @NonNull AppCompatImageView arrowForward6,
      @NonNull MaterialButton logout, @NonNull MaterialCardView personInfoAboutLine,
      @NonNull AppCompatTextView personInfoAboutText, @NonNull AppCompatImageView personInfoAvatar,
      @NonNull MaterialCardView personInfoAvatarLine,
      @NonNull AppCompatTextView personInfoNameLabel,
      @NonNull MaterialCardView personInfoNameLine, @NonNull AppCompatTextView personInfoNameText,
      @NonNull AppCompatTextView personInfoNick, @NonNull MaterialCardView personInfoNickLine,
      @NonNull MaterialCardView personInfoPhoneLine, @NonNull AppCompatTextView personInfoPhoneText,
      @NonNull MaterialCardView personInfoWxLine, @NonNull AppCompatImageView piClose,
      @NonNull MaterialButton unregister) {
    this.rootView = rootView;
    this.arrowForward = arrowForward;
    this.arrowForward2 = arrowForward2;
    this.arrowForward3 = arrowForward3;
    this.arrowForward4 = arrowForward4;
    this.arrowForward5 = arrowForward5;
    this.arrowForward6 = arrowForward6;
    this.logout = logout;
    this.personInfoAboutLine = personInfoAboutLine;
    this.personInfoAboutText = personInfoAboutText;
    this.personInfoAvatar = personInfoAvatar;
    this.personInfoAvatarLine = personInfoAvatarLine;
    this.personInfoNameLabel = personInfoNameLabel;
    this.personInfoNameLine = personInfoNameLine;
    this.personInfoNameText = personInfoNameText;
    this.personInfoNick = personInfoNick;
    this.personInfoNickLine = personInfoNickLine;
    this.personInfoPhoneLine = personInfoPhoneLine;
    this.personInfoPhoneText = personInfoPhoneText;
    this.personInfoWxLine = personInfoWxLine;
    this.piClose = piClose;
    this.unregister = unregister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; this is the view a caller displays or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static PersonInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet passing parent still lets it build layout
    // params for the root that suit that parent. Any attachment happens just below, so bind always
    // receives this layout's root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.person_info_fragment, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView runs on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id before searching. The first null result breaks out of this block,
    // skipping the remaining lookups and the constructor, so only the first missing view in this
    // order is reported.
    missingId: {
      id = R.id.arrow_forward;
      // The result is assigned straight to the declared view type, so a view with this id but of
      // another class fails with a ClassCastException rather than the missing-view error.
      AppCompatImageView arrowForward = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward == null) {
        break missingId;
      }

      id = R.id.arrow_forward2;
      AppCompatImageView arrowForward2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward2 == null) {
        break missingId;
      }

      id = R.id.arrow_forward3;
      AppCompatImageView arrowForward3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward3 == null) {
        break missingId;
      }

      id = R.id.arrow_forward4;
      AppCompatImageView arrowForward4 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward4 == null) {
        break missingId;
      }

      id = R.id.arrow_forward5;
      AppCompatImageView arrowForward5 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward5 == null) {
        break missingId;
      }

      id = R.id.arrow_forward6;
      AppCompatImageView arrowForward6 = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward6 == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.person_info_about_line;
      MaterialCardView personInfoAboutLine = ViewBindings.findChildViewById(rootView, id);
      if (personInfoAboutLine == null) {
        break missingId;
      }

      id = R.id.person_info_about_text;
      AppCompatTextView personInfoAboutText = ViewBindings.findChildViewById(rootView, id);
      if (personInfoAboutText == null) {
        break missingId;
      }

      id = R.id.person_info_avatar;
      AppCompatImageView personInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personInfoAvatar == null) {
        break missingId;
      }

      id = R.id.person_info_avatar_line;
      MaterialCardView personInfoAvatarLine = ViewBindings.findChildViewById(rootView, id);
      if (personInfoAvatarLine == null) {
        break missingId;
      }

      id = R.id.person_info_name_label;
      AppCompatTextView personInfoNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (personInfoNameLabel == null) {
        break missingId;
      }

      id = R.id.person_info_name_line;
      MaterialCardView personInfoNameLine = ViewBindings.findChildViewById(rootView, id);
      if (personInfoNameLine == null) {
        break missingId;
      }

      id = R.id.person_info_name_text;
      AppCompatTextView personInfoNameText = ViewBindings.findChildViewById(rootView, id);
      if (personInfoNameText == null) {
        break missingId;
      }

      id = R.id.person_info_nick;
      AppCompatTextView personInfoNick = ViewBindings.findChildViewById(rootView, id);
      if (personInfoNick == null) {
        break missingId;
      }

      id = R.id.person_info_nick_line;
      MaterialCardView personInfoNickLine = ViewBindings.findChildViewById(rootView, id);
      if (personInfoNickLine == null) {
        break missingId;
      }

      id = R.id.person_info_phone_line;
      MaterialCardView personInfoPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (personInfoPhoneLine == null) {
        break missingId;
      }

      id = R.id.person_info_phone_text;
      AppCompatTextView personInfoPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (personInfoPhoneText == null) {
        break missingId;
      }

      id = R.id.person_info_wx_line;
      MaterialCardView personInfoWxLine = ViewBindings.findChildViewById(rootView, id);
      if (personInfoWxLine == null) {
        break missingId;
      }

      id = R.id.pi_close;
      AppCompatImageView piClose = ViewBindings.findChildViewById(rootView, id);
      if (piClose == null) {
        break missingId;
      }

      id = R.id.unregister;
      MaterialButton unregister = ViewBindings.findChildViewById(rootView, id);
      if (unregister == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast requires the layout root to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new PersonInfoFragmentBinding((ConstraintLayout) rootView, arrowForward,
          arrowForward2, arrowForward3, arrowForward4, arrowForward5, arrowForward6, logout,
          personInfoAboutLine, personInfoAboutText, personInfoAvatar, personInfoAvatarLine,
          personInfoNameLabel, personInfoNameLine, personInfoNameText, personInfoNick,
          personInfoNickLine, personInfoPhoneLine, personInfoPhoneText, personInfoWxLine, piClose,
          unregister);
    }
    // Turns the failed numeric id into its resource name, of the form package:id/entry. For
    // example, if arrow_forward3 is absent, id still holds R.id.arrow_forward3 and the message
    // ends with id/arrow_forward3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
