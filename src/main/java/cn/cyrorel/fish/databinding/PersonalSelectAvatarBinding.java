/*
 * Collects the avatar selection screen's views under a ConstraintLayout root: a RecyclerView list
 * of avatars, two buttons, a Toolbar and an image view for the avatar in use. Inflation and
 * binding meet in bind, which checks five child ids in order. It either returns a holder with
 * every reference set or throws, naming the first id it could not find.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalSelectAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final AppCompatButton avatarPhotoButton;

  @NonNull
  public final AppCompatButton avatarPhotoCommit;

  /**
   * Typed as the AppCompat Toolbar, so the layout must use that class. A framework Toolbar at this
   * id would fail the assignment from findChildViewById with ClassCastException.
   */
  @NonNull
  public final Toolbar selectAvatarToolBar;

  @NonNull
  public final AppCompatImageView usingAvatar;

  @NonNull
  public static PersonalSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams apply while keeping
    // control of attachment. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.personal_select_avatar, parent, false);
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

  private PersonalSelectAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarList, @NonNull AppCompatButton avatarPhotoButton,
      @NonNull AppCompatButton avatarPhotoCommit, @NonNull Toolbar selectAvatarToolBar,
      @NonNull AppCompatImageView usingAvatar) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.avatarPhotoButton = avatarPhotoButton;
    this.avatarPhotoCommit = avatarPhotoCommit;
    this.selectAvatarToolBar = selectAvatarToolBar;
    this.usingAvatar = usingAvatar;
  }

  @NonNull
  public static PersonalSelectAvatarBinding bind(@NonNull View rootView) {
    // Starts unassigned, and each step sets it before its lookup. On breaking out it therefore
    // names the view that was not found, for example select_avatar_tool_bar when the list and both
    // buttons exist.
    int id;
    missingId: {
      id = R.id.avatar_list;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.avatar_photo_button;
      AppCompatButton avatarPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhotoButton == null) {
        break missingId;
      }

      id = R.id.avatar_photo_commit;
      AppCompatButton avatarPhotoCommit = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhotoCommit == null) {
        break missingId;
      }

      id = R.id.select_avatar_tool_bar;
      Toolbar selectAvatarToolBar = ViewBindings.findChildViewById(rootView, id);
      if (selectAvatarToolBar == null) {
        break missingId;
      }

      id = R.id.using_avatar;
      AppCompatImageView usingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (usingAvatar == null) {
        break missingId;
      }

      return new PersonalSelectAvatarBinding((ConstraintLayout) rootView, avatarList,
          avatarPhotoButton, avatarPhotoCommit, selectAvatarToolBar, usingAvatar);
    }
    // The resource name is looked up only on failure, which keeps the success path free of string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
